/*
 * Imitates a prepared statement on top of SupportSQLiteDatabase by gathering arguments in a list
 * and running the SQL only when it is stepped. Statements that do not begin with SELECT are
 * executed again on every step. A SELECT opens one cursor on the first step or columnIndex call
 * and then walks it. The getters read that cursor, so they need a step that returned true first;
 * close drops the cursor, and reset also clears the bindings.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

/**
 * A prepared statement of the chat database: bindLong/bindText/bindNull bind a long, a text or
 * NULL (1-based), step() steps (true while a query has a row), getText/getLong/isNull read the
 * current row's columns, rewind() resets it to run again.
 */
public final class SqlStatement {
    private final SupportSQLiteDatabase db;
    private final String sql;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;

    public SqlStatement(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        // Pads with nulls, so binding index 3 first gives [null, null, value]. Indexes start at 1,
        // and index 0 fails in set.
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public boolean step() {
        // The SQL's first word, ignoring case and leading spaces, decides between execute and
        // query.
        String verb = sql.trim().toUpperCase();
        if (!verb.startsWith("SELECT")) {
            db.execSQL(sql, args.toArray());
            return false;
        }
        if (cursor == null) {
            // Arguments are captured when the cursor opens, so bindings changed afterwards take
            // effect only after reset or close.
            cursor = db.query(new SimpleSQLiteQuery(sql, args.toArray()));
        }
        return cursor.moveToNext();
    }

    public String getText(int column) {
        return cursor.getString(column);
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    /** The column's index in the query's result, or -1. */
    public int columnIndex(String name) {
        if (cursor == null) {
            cursor = db.query(new SimpleSQLiteQuery(sql, args.toArray()));
        }
        return cursor.getColumnIndex(name);
    }

    public void rewind() {
        if (cursor != null) {
            // Moves before the first row, so the next step returns the first row again from the
            // same results, with no new query.
            cursor.moveToPosition(-1);
        }
    }

    public void reset() {
        close();
        args.clear();
    }

    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
