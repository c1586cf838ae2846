package unnamed;

import java.util.List;

/** Told when the adapter's list is replaced; the adapter has redrawn by then. */
public final class kw0 {
    public final zd1 adapter;

    public kw0(zd1 adapter) {
        this.adapter = adapter;
    }

    public void onCurrentListChanged(List previous, List current) {
    }
}
