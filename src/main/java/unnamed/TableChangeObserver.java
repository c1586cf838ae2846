/*
 * Adapts Room's invalidation callback to an abstract dispatch: the tables passed to the
 * constructor are registered with the tracker and also kept in tableNames, and each invalidation
 * forwards the changed set to dispatch.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import java.util.Set;

/** Room's InvalidationTracker.Observer: dispatch is told which of its tables changed. */
public abstract class TableChangeObserver extends InvalidationTracker.Observer {
    public final String[] tableNames;

    public TableChangeObserver(String[] tables) {
        super(tables);
        this.tableNames = tables;
    }

    public abstract void dispatch(Set tables);

    @Override
    public void onInvalidated(Set<String> tables) {
        dispatch(tables);
    }
}
