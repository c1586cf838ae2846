/*
 * A node in a linked chain of item runs. Each node holds a list of items, a marker character and
 * leading and trailing flags; previous is set at construction and next is assigned from outside.
 * prefix and suffix return views of the first or last length items, and last returns the final
 * item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemChain {
    public final char marker;
    public final boolean trailing;
    public final ArrayList items;
    public ItemChain previous;
    public ItemChain next;
    public final int size;
    public final boolean leading;

    public ItemChain(ArrayList items, char marker, boolean trailing, boolean leading, ItemChain previous) {
        this.items = items;
        this.marker = marker;
        this.trailing = trailing;
        this.leading = leading;
        this.previous = previous;
        // Set once at construction, so items added to the list later do not change it.
        this.size = items.size();
    }

    public final List prefix(int length) {
        ArrayList arrayList = this.items;
        // Valid lengths run from 1 to the current list size. A length outside that range is
        // reported through Errors.illegalArgument, and null is returned if that call comes back.
        if (length < 1 || length > arrayList.size()) {
            Errors.illegalArgument(MessageFormatter.format(arrayList.size(), length, "length must be between 1 and ", ", was "));
            return null;
        }
        // subList returns a view backed by items, so changes made through either one show in the
        // other.
        return arrayList.subList(0, length);
    }

    public final ChainItem last() {
        ArrayList arrayList = this.items;
        // An empty list throws IndexOutOfBoundsException here.
        return (ChainItem)arrayList.get(arrayList.size() - 1);
    }

    public final List suffix(int length) {
        ArrayList arrayList = this.items;
        if (length < 1 || length > arrayList.size()) {
            Errors.illegalArgument(MessageFormatter.format(arrayList.size(), length, "length must be between 1 and ", ", was "));
            return null;
        }
        // With 5 items and a length of 2, this is subList(3, 5): the last two items.
        return arrayList.subList(arrayList.size() - length, arrayList.size());
    }
}
