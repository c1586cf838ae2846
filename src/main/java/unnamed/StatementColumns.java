/*
 * Resolves a result column's name to its index and turns a missing column into an exception.
 */
package unnamed;

/** Column lookup of the generated queries. */
public final class StatementColumns {
    /** The column's index in the statement's result; a missing column fails. */
    public static int getColumnIndexOrThrow(SqlStatement statement, String name) {
        int index = statement.columnIndex(name);
        // A negative index means there is no such column; for example, -1 for "title" throws a
        // message naming 'title'.
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }
        return index;
    }
}
