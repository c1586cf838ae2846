/*
 * Wraps a Room TableInfo.Column built from the given parts, so the expected column can stand
 * beside the one Room describes.
 */
package unnamed;

import androidx.room.util.TableInfo;

/** A column of a table as the schema check expects it. */
public final class ExpectedColumn {
    public final TableInfo.Column column;

    public ExpectedColumn(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        // primaryKeyPosition is the column's 1-based place in the primary key, or 0 when the
        // column is not part of it.
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
