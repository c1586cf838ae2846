package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The list an adapter shows (f) and the listeners told of each new one (d); a new list goes to
 * the adapter through its update target.
 */
public final class u8 {
    /** The list shown before any is given. */
    public static final List h = s40.c;
    public final z0 target;
    public final z0 config;
    public final List d = new ArrayList();
    public List f = h;

    public u8(z0 target, z0 config) {
        this.target = target;
        this.config = config;
    }

    public void submit(List list) {
        List previous = f;
        f = list == null ? h : list;
        target.adapter.notifyDataSetChanged();
        for (Object listener : d) {
            ((kw0) listener).onCurrentListChanged(previous, f);
        }
    }
}
