package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter as the renamed build writes it: a = item count, e binds, g makes a holder. */
public abstract class zd1 extends RecyclerView.Adapter<xe1> {
    /** Tells the adapter's observers of changed and moved items. */
    public final AdapterObservable observable = new AdapterObservable(this);

    public abstract int a();

    public abstract void e(xe1 holder, int position);

    public abstract xe1 g(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(xe1 holder, int position) {
        e(holder, position);
    }

    @Override
    public final xe1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }
}
