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

    public ItemChain(ArrayList arrayList, char marker, boolean trailing, boolean leading, ItemChain chainVar) {
        this.items = arrayList;
        this.marker = marker;
        this.trailing = trailing;
        this.leading = leading;
        this.previous = chainVar;
        this.size = arrayList.size();
    }

    public final List prefix(int i) {
        ArrayList arrayList = this.items;
        if (i < 1 || i > arrayList.size()) {
            Errors.invalidArgument(MessageFormatter.format(arrayList.size(), i, "length must be between 1 and ", ", was "));
            return null;
        }
        return arrayList.subList(0, i);
    }

    public final ChainItem last() {
        ArrayList arrayList = this.items;
        return (ChainItem)arrayList.get(arrayList.size() - 1);
    }

    public final List suffix(int i) {
        ArrayList arrayList = this.items;
        if (i < 1 || i > arrayList.size()) {
            Errors.invalidArgument(MessageFormatter.format(arrayList.size(), i, "length must be between 1 and ", ", was "));
            return null;
        }
        return arrayList.subList(arrayList.size() - i, arrayList.size());
    }
}
