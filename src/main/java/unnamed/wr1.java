package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A connection to the chat database as its generated parts see it: c(sql) prepares a statement. */
public final class wr1 {
    public final SupportSQLiteDatabase db;

    public wr1(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public ds1 c(String sql) {
        return new ds1(db, sql);
    }
}
