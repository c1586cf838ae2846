/*
 * Wraps Room's builder so a caller picks a database by kind, chains migrations and then builds it.
 * Only kind 1 is known. Any other kind fails in the constructor, before a builder exists, so a
 * DatabaseBuilder always holds a working builder.
 */
package unnamed;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import io.github.tellerix.oxproxion.AppDatabase;

/**
 * Builds one of the app's Room databases, picked by kind (1: the saved chats, "chat_database").
 */
public final class DatabaseBuilder {
    public final byte kind;
    private final RoomDatabase.Builder builder;

    public DatabaseBuilder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // The name fixes the database file on disk, so changing it opens a fresh, empty
                // database.
                this.builder = Room.databaseBuilder(context, AppDatabase.class, "chat_database");
                break;
            default:
                throw new IllegalArgumentException("Unknown database kind " + kind);
        }
    }

    public DatabaseBuilder addMigrations(Migration... migrations) {
        // Migrations must be added before build because build reads them. Returning this lets the
        // calls chain.
        builder.addMigrations(migrations);
        return this;
    }

    public RoomDatabase build() {
        // Each call builds a new database instance from the same settings.
        return builder.build();
    }
}
