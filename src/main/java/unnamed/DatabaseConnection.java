/*
 * Gives the database parts a single prepare-by-SQL entry point over a SupportSQLiteDatabase.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A connection to the chat database as its generated parts see it: prepare(sql) prepares a statement. */
public final class DatabaseConnection {
    public final SupportSQLiteDatabase db;

    public DatabaseConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public SqlStatement prepare(String sql) {
        // Each call makes a new statement on the same database; nothing is cached here.
        return new SqlStatement(db, sql);
    }
}
