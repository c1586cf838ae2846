/*
 * Fragment screen that lists chat sessions in a RecyclerView, with a search field in the toolbar.
 * The constructor wires two view-model delegates and two result launchers. setUpView receives the
 * inflated view and binds the toolbar navigation, menu clicks and search query listener. It then
 * builds a session adapter and observes the view model's sessions LiveData, scoped to
 * viewLifecycleOwner(). createView inflates the layout without attaching it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ChatSearchFragment extends AppFragment {
    public final ViewModelLazyDelegate primaryViewModelDelegate;
    public final ForwardingResultLauncher selectFontLauncher;
    public final ForwardingResultLauncher pickChatLauncher;
    public MultiTypeAdapter2 adapter;
    public final ViewModelLazyDelegate viewModelDelegate;
    public List items;
    public SearchView searchView;

    /**
     * Two view-model delegates are built here. The AppContext one uses ActivityViewModelSource owner, args and
     * factory. The ChatRepository one resolves its store through lazySafety.
     */
    public ChatSearchFragment() {
        KotlinClassRef qArgsOf = KotlinReflection.getOrCreateKotlinClass(AppContext.class);
        ActivityViewModelSource primaryStoreOwner = new ActivityViewModelSource(this, (byte) 0);
        ActivityViewModelSource primaryFactory = new ActivityViewModelSource(this, (byte) 1);
        ActivityViewModelSource defaultArgs = new ActivityViewModelSource(this, (byte) 2);
        primaryViewModelDelegate = new ViewModelLazyDelegate(qArgsOf, primaryStoreOwner, defaultArgs, primaryFactory);
        ActivityViewModelSource providerFactory = new ActivityViewModelSource(this, (byte) 3);
        LazyViewModelParts supplier = new LazyViewModelParts(providerFactory, (byte) 2);
        // LazyThreadSafetyMode.NONE means no synchronization, so first access must stay on one thread.
        Lazy lazySafety = LazyKt.lazy(LazyThreadSafetyMode.NONE, supplier);
        KotlinClassRef qArgsOf2 = KotlinReflection.getOrCreateKotlinClass(AppContext.class);
        // The owner part, the store part and the initializer all read the same lazySafety, so its
        // supplier runs at most once and all three get one shared value.
        LazyViewModelParts viewModelStoreOwner = new LazyViewModelParts(lazySafety, (byte) 0);
        LazyViewModelParts viewModelStore = new LazyViewModelParts(lazySafety, (byte) 1);
        ConnectionReadTask initializer = new ConnectionReadTask(this, lazySafety);
        viewModelDelegate = new ViewModelLazyDelegate(qArgsOf2, viewModelStoreOwner, initializer, viewModelStore);
        // items starts as Kotlin's shared empty list, so it is non-null before any sessions
        // arrive.
        items = EmptyList.INSTANCE;
        // Each launcher gets its own contract object, both tagged 5. The callbacks tagged 1 and 2
        // tell the two results apart.
        ResultContractHolder contract2 = new ResultContractHolder((byte) 5);
        selectFontLauncher = (ForwardingResultLauncher) registerForResult(new ChatSearchMenuCallback(this, (byte) 1), contract2);
        ResultContractHolder contract = new ResultContractHolder((byte) 5);
        pickChatLauncher = (ForwardingResultLauncher) registerForResult(new ChatSearchMenuCallback(this, (byte) 2), contract);
    }

    @Override
    public final void setUpView(View view) {
        // getClass() acts as a null check, so a null view throws NullPointerException here.
        view.getClass();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362447);
        MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(2131362594);
        materialToolbar.setNavigationOnClickListener(new NavigationListener(this, (byte) 19));
        materialToolbar.setOnMenuItemClickListener(new ChatSearchMenuCallback(this, (byte) 0));
        // The search item may be missing from the menu. In that case this call leaves searchView
        // untouched and shows a short toast instead.
        MenuItem findItem = materialToolbar.getMenu().findItem(2131361871);
        if (findItem != null) {
            View actionView = findItem.getActionView();
            // The action view is null-checked and then cast, so an action view that is not a
            // SearchView throws ClassCastException.
            actionView.getClass();
            this.searchView = (SearchView) actionView;
            this.searchView.setQueryHint("Search chats...");
            // Each setUpView call creates a new, empty ObjectRef for the query listener, so any
            // value kept in it starts over with the new view.
            ObjectRef queryRef = new ObjectRef();
            SearchView searchView = this.searchView;
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchQueryListener(queryRef, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("searchView");
                throw null;
            }
        } else {
            Toast.makeText(hostContext(), "Search not available", Toast.LENGTH_SHORT).show();
        }
        // Each call builds a new kind-1 adapter, replacing any earlier one, and passes it the
        // fragment's callback tagged 0 and dispatch function tagged 3.
        this.adapter = new MultiTypeAdapter2(new ChatSearchCallback(this, (byte) 0), new DispatchFunction(this, (byte) 3));
        recyclerView.setAdapter(this.adapter);
        // A default LinearLayoutManager lays the rows out as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext()));
        // getViewModel() resolves the second delegate, and the first such call runs the shared
        // lazy.
        MutableLiveData liveDataSource = getViewModel().sessions;
        ForwardingLifecycleOwner lifecycleOwner = viewLifecycleOwner();
        ChatSearchCallback observerCallback = new ChatSearchCallback(this, (byte) 1);
        // Each emitted sessions value reaches ChatSearchCallback tag 1 through FunctionObserver
        // tag 2. The observation is scoped to the view's lifecycle owner, not the fragment's.
        liveDataSource.observe(lifecycleOwner, new FunctionObserver(observerCallback, (byte) 2));
    }

    /**
     * Reads from viewModelDelegate, not primaryViewModelDelegate, and casts the result to
     * AppContext, so a value of any other type throws ClassCastException.
     */
    public final AppContext getViewModel() {
        return (AppContext) this.viewModelDelegate.getValue();
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null inflater throws here. With attachToRoot false, viewGroup only supplies layout
        // params, and the caller attaches the returned view.
        layoutInflater.getClass();
        return layoutInflater.inflate(2131558474, viewGroup, false);
    }
}
