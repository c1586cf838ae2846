/*
 * Wraps a Room TableInfo so that two descriptions compare, hash and print exactly as their
 * TableInfo objects do. The second constructor builds that TableInfo from the expected-schema
 * wrappers, unwrapping each column, foreign key and index into Room's own types.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A table's description (Room's TableInfo): the one the schema expects, or the one read. */
public final class TableDescription {
    public final TableInfo info;

    public TableDescription(TableInfo info) {
        this.info = info;
    }

    public TableDescription(String name, Map columns, Set foreignKeys, Set indices) {
        // Linked collections keep the caller's iteration order, so columns, keys and indices
        // appear in the order they were given.
        Map<String, TableInfo.Column> realColumns = new LinkedHashMap<>();
        for (Object entry : columns.entrySet()) {
            Map.Entry column = (Map.Entry) entry;
            // Each map value must be an ExpectedColumn, each foreign key an ExpectedForeignKey and
            // each index an ExpectedIndex; any other type fails with ClassCastException.
            realColumns.put((String) column.getKey(), ((ExpectedColumn) column.getValue()).column);
        }
        Set<TableInfo.ForeignKey> realKeys = new LinkedHashSet<>();
        for (Object key : foreignKeys) {
            realKeys.add(((ExpectedForeignKey) key).foreignKey);
        }
        Set<TableInfo.Index> realIndices = new LinkedHashSet<>();
        for (Object index : indices) {
            realIndices.add(((ExpectedIndex) index).index);
        }
        this.info = new TableInfo(name, realColumns, realKeys, realIndices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableDescription && info.equals(((TableDescription) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
