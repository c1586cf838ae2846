/*
 * An immutable map built as a chain of key-value nodes, each pointing at a parent map. put returns
 * a new map that drops any existing entry for the key and, when the value is not null, adds a new
 * node on top. Parents that do not change are reused. toString collects the chain, reverses it,
 * and joins it between braces.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class PersistentMapNode extends PersistentMap {
    public final MapKey key;
    public final PersistentMap parent;
    public final Object value;

    public PersistentMapNode(MapKey key, Object obj, PersistentMap persistentMap) {
        // The value and the parent must not be null. Stored values are therefore never null, and a
        // null passed to put means removal.
        obj.getClass();
        persistentMap.getClass();
        this.key = key;
        this.value = obj;
        this.parent = persistentMap;
    }

    @Override
    public final PersistentMap put(MapKey key, Object obj) {
        PersistentMap persistentMapNode = this;
        MapKey ownKey = this.key;
        if (key.equals(ownKey)) {
            // When the key matches, this node is dropped and its parent takes its place before any
            // new value is added.
            persistentMapNode = this.parent;
        } else {
            // Otherwise the key is removed from the parent. If the parent comes back unchanged,
            // this node is kept. If not, this node is rebuilt on top of the new parent. For
            // example, on a node b whose parent holds a, put(a, x) rebuilds b without a and then
            // adds a=x on top.
            PersistentMap persistentMap = this.parent.put(key, null);
            if (persistentMap != this.parent) {
                persistentMapNode = new PersistentMapNode(ownKey, this.value, persistentMap);
            }
        }
        // A null value returns the map without the key, so put also serves as remove.
        return obj != null ? new PersistentMapNode(key, obj, persistentMapNode) : persistentMapNode;
    }

    @Override
    public final String toString() {
        ValueFormatter valueFormatter0 = new ValueFormatter((byte) 12);
        ChainSequence nodeChainSequence = new ChainSequence(new NodeChainStep(this, (byte) 19), valueFormatter0, (byte) 3);
        ValueFormatter valueFormatter1 = new ValueFormatter((byte) 13);
        return CollectionUtils.joinToString(CollectionsKt.reversed(SequenceUtils.toList(nodeChainSequence)), null, "{", "}", valueFormatter1, 25);
    }
}
