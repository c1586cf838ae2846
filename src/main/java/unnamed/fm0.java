package unnamed;

/** okio's FileSystem under the renamed build's name: where an image source's file lives. */
public class fm0 {

    /** Runs the SQL on the chat database's connection. */
    public static void r(wr1 connection, String sql) {
        connection.db.execSQL(sql);
    }

    /** Reads the table's description from the database. */
    public static kt1 I(wr1 connection, String tableName) {
        return new kt1(androidx.room.util.TableInfo.read(connection.db, tableName));
    }
}
