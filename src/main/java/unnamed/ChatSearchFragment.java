package unnamed;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

public final class ChatSearchFragment extends xb0 {
    public final vr primaryViewModelDelegate;
    public final rb0 selectFontLauncher;
    public final rb0 pickChatLauncher;
    public MultiTypeAdapter2 adapter;
    public final vr viewModelDelegate;
    public List items;
    public SearchView searchView;

    /**
     * Two view-model delegates are built here. The AppContext one uses vi1 owner, args and
     * factory. The ChatRepository one resolves its store through lazySafety.
     */
    public ChatSearchFragment() {
        ep qArgsOf = hf1.a(AppContext.class);
        vi1 primaryStoreOwner = new vi1(this, (byte) 0);
        vi1 primaryFactory = new vi1(this, (byte) 1);
        vi1 defaultArgs = new vi1(this, (byte) 2);
        primaryViewModelDelegate = new vr(qArgsOf, primaryStoreOwner, defaultArgs, primaryFactory);
        vi1 providerFactory = new vi1(this, (byte) 3);
        wi1 supplier = new wi1(providerFactory, (byte) 2);
        // lu0.NONE means no synchronization, so first access must stay on one thread.
        ju0 lazySafety = hl0.y(lu0.NONE, supplier);
        ep qArgsOf2 = hf1.a(AppContext.class);
        wi1 viewModelStoreOwner = new wi1(lazySafety, (byte) 0);
        wi1 viewModelStore = new wi1(lazySafety, (byte) 1);
        ConnectionReadTask initializer = new ConnectionReadTask(this, lazySafety);
        viewModelDelegate = new vr(qArgsOf2, viewModelStoreOwner, initializer, viewModelStore);
        items = s40.c;
        f2 contract2 = new f2((byte) 5);
        // Both launchers are obtained in the constructor, before any view exists.
        selectFontLauncher = (rb0) O(new ri1(this, (byte) 1), contract2);
        f2 contract = new f2((byte) 5);
        pickChatLauncher = (rb0) O(new ri1(this, (byte) 2), contract);
    }

    @Override
    public final void J(View view) {
        view.getClass();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362447);
        MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(2131362594);
        materialToolbar.setNavigationOnClickListener(new NavigationListener(this, (byte) 19));
        materialToolbar.setOnMenuItemClickListener(new ri1(this, (byte) 0));
        // The search item may be missing from the menu. In that case a toast appears and the list
        // is still set up below, just without a query listener.
        MenuItem findItem = materialToolbar.getMenu().findItem(2131361871);
        if (findItem != null) {
            View actionView = findItem.getActionView();
            actionView.getClass();
            this.searchView = (SearchView) actionView;
            this.searchView.setQueryHint("Search chats...");
            // The same queryRef goes to the query listener along with this fragment.
            ef1 queryRef = new ef1();
            SearchView searchView = this.searchView;
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchQueryListener(queryRef, this));
            } else {
                yo0.a0("searchView");
                throw null;
            }
        } else {
            Toast.makeText(Q(), "Search not available", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not search was found.
        this.adapter = new MultiTypeAdapter2(new si1(this, (byte) 0), new DispatchFunction(this, (byte) 3));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(Q()));
        // Sessions are observed against o(), not the fragment itself.
        gx0 liveDataSource = getViewModel().sessions;
        bd0 lifecycleOwner = o();
        si1 observerCallback = new si1(this, (byte) 1);
        liveDataSource.e(lifecycleOwner, new ad(observerCallback, (byte) 2));
    }

    /**
     * Each call goes through the delegate's getValue.
     */
    public final AppContext getViewModel() {
        return (AppContext) this.viewModelDelegate.getValue();
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.getClass();
        // attachToRoot is false because the fragment attaches the returned view itself.
        return layoutInflater.inflate(2131558474, viewGroup, false);
    }
}
