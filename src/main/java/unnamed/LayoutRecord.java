package unnamed;

import androidx.core.util.Pools;

/** An item's layout state across passes: flags and its pre- and post-layout info, pooled. */
public final class LayoutRecord {
    public static final Pools.SimplePool pool = new Pools.SimplePool(20);
    public int flags;
    public ItemInfo preInfo;
    public ItemInfo postInfo;

    public static LayoutRecord obtain() {
        LayoutRecord record = (LayoutRecord) pool.acquire();
        return record == null ? new LayoutRecord() : record;
    }
}
