/*
 * Wraps a Room TableInfo.ForeignKey. columnNames and referenceColumnNames pair by position, so the
 * i-th local column references the i-th column of referenceTable.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/** A foreign key of a table as the schema check expects it. */
public final class ExpectedForeignKey {
    public final TableInfo.ForeignKey foreignKey;

    public ExpectedForeignKey(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
        this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}
