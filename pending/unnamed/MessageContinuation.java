/*
 * Keeps the local state of a suspended AppContext.processItems call between resumptions: the
 * iterator, key, item list, collector and index fields hold its progress, and invokeSuspend stores
 * the resumed value and calls processItems again with this object.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MessageContinuation extends BaseContinuation {

    public Iterator pendingIterator;

    public String lastKey;

    public List items;

    public ItemCollector currentCollector;

    public Integer currentIndex;
    public final AppContext owner;

    public int label;

    public Object result;

    public MessageContinuation(AppContext appContext, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = appContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering processItems, so that call can tell a
        // resumption apart from a fresh start.
        this.label |= Integer.MIN_VALUE;
        AppDefaults defaults = AppContext.DEFAULTS;
        return this.owner.processItems(null, this);
    }
}
