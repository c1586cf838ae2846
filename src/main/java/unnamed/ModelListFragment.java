package unnamed;

import androidx.appcompat.widget.SearchView;

/** The model list screen: its filters, the search field and the chat view model it sorts. */
public abstract class ModelListFragment extends ScreenFragment {
    public AppContext viewModel;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public SearchView searchView;
    public ModelTypeFilter typeFilter = ModelTypeFilter.ALL;
    public CostFilter costFilter = CostFilter.ALL;

    public ModelListFragment(int layoutId) {
        super(layoutId);
    }

    /** Shows the models that match the query and the current filters. */
    public abstract void applyQuery(String query);
}
