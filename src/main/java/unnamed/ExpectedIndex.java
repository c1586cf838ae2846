/*
 * Wraps a Room TableInfo.Index. orders gives each column's sort order and is matched to columns by
 * position.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/** An index of a table as the schema check expects it. */
public final class ExpectedIndex {
    public final TableInfo.Index index;

    public ExpectedIndex(String name, boolean unique, List columns, List orders) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }
}
