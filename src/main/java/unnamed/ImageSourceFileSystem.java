/*
 * Static helpers that run SQL on the connection's database and read a table's schema from it.
 */
package unnamed;

/** okio's FileSystem role: where an image source's file lives; also chat database helpers. */
public class ImageSourceFileSystem {

    /** Runs the SQL on the chat database's connection. */
    public static void execSQL(DatabaseConnection connection, String sql) {
        connection.db.execSQL(sql);
    }

    /** Reads the table's description from the database. */
    public static TableDescription readTableInfo(DatabaseConnection connection, String tableName) {
        // Room's TableInfo.read reads the schema of tableName from that database, and the result
        // is wrapped in a TableDescription.
        return new TableDescription(androidx.room.util.TableInfo.read(connection.db, tableName));
    }
}
