package io.github.tellerix.oxproxion;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import unnamed.ChatDao;

/**
 * The Room database of saved chats ("chat_database"). instance holds the one built for the app;
 * migrations are registered on every build.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    /** The schema migrations, oldest first; none yet. */
    public static final Migration[] migrations = new Migration[0];

    public abstract ChatDao chatDao();
}
