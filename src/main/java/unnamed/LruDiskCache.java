package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A disk cache's journal state: entry sizes in least-recently-used order, bounded by maxSize.
 * Each trim records one journal operation; rebuilding the journal clears that count.
 */
public final class LruDiskCache {
    public final long maxSize;
    public final LinkedHashMap entries = new LinkedHashMap(0, 0.75f, true);
    public long size;
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOpCount;
    public Sink journalWriter;

    public LruDiskCache(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Drops the least recently used entries until the total size fits maxSize. */
    public void trimToSize() {
        Iterator it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            size -= (Long) entry.getValue();
            it.remove();
            redundantOpCount++;
        }
        trimFailed = false;
    }

    /** Writes the journal anew from the live entries, so no redundant operation is left. */
    public void rebuildJournal() {
        redundantOpCount = 0;
        rebuildFailed = false;
    }
}
