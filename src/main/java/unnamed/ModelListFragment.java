package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import io.github.tellerix.oxproxion.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The model list screen: the user's models with the hosted API's and the LAN server's, filtered by
 * the search text, capability and cost, sorted by name or date. A tap selects a model for the
 * chat; the user's own models can be renamed and deleted, LAN models loaded and unloaded.
 */
public class ModelListFragment extends ScreenFragment {
    public AppContext viewModel;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public SearchView searchView;
    public Capability typeFilter = Capability.ALL;
    public CostFilter costFilter = CostFilter.ALL;
    public ModelAdapter adapter;

    public ModelListFragment() {
        this(R.layout.fragment_model_list);
    }

    public ModelListFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AppContext.class);
        sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
        typeFilter = Capability.valueOf(sharedPreferencesHelper.preferences.getString("open_router_filter_type", Capability.ALL.name()));
        costFilter = CostFilter.valueOf(sharedPreferencesHelper.preferences.getString("open_router_cost_filter", CostFilter.ALL.name()));
        searchView = view.findViewById(R.id.model_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                applyQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applyQuery(newText);
                return true;
            }
        });
        int[] typeIds = {R.id.filter_all, R.id.filter_vision, R.id.filter_image_gen, R.id.filter_transcription};
        int[] costIds = {R.id.cost_all, R.id.cost_free, R.id.cost_paid};
        MaterialButtonToggleGroup typeGroup = view.findViewById(R.id.filter_type_group);
        MaterialButtonToggleGroup costGroup = view.findViewById(R.id.cost_filter_group);
        MaterialButtonToggleGroup sortGroup = view.findViewById(R.id.sort_group);
        typeGroup.check(typeIds[typeFilter.ordinal()]);
        costGroup.check(costIds[costFilter.ordinal()]);
        sortGroup.check(viewModel.sortOrder.getValue() == SortOrder.BY_DATE ? R.id.sort_by_date : R.id.sort_alphabetical);
        typeGroup.addOnButtonCheckedListener(new CheckedChangeListener(this, (byte) 1));
        costGroup.addOnButtonCheckedListener(new CheckedChangeListener(this, (byte) 2));
        sortGroup.addOnButtonCheckedListener(new CheckedChangeListener(this, (byte) 0));

        adapter = new ModelAdapter(this);
        adapter.selectedModel = viewModel.activeChatModel.getValue();
        RecyclerView list = view.findViewById(R.id.model_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.add_model_button).setOnClickListener(v -> showAddDialog());

        viewModel.modelList.observe(getViewLifecycleOwner(), models -> applyQuery(searchView.getQuery().toString()));
        viewModel.sortOrder.observe(getViewLifecycleOwner(), order -> applyQuery(searchView.getQuery().toString()));
        viewModel.statusMessage.observe(getViewLifecycleOwner(), new ValueObserver(new ModelActionHandler(this, (byte) 3), (byte) 0));
        viewModel.modelList.getLanModels().observe(getViewLifecycleOwner(), new ValueObserver(new ChatTask(this, SaveChatTitleKt.getLanProvider(sharedPreferencesHelper), (byte) 6), (byte) 0));
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.model_list);
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, (byte) 8));
        viewModel.modelList.refresh();
        ModelCatalogKt.refreshModels(viewModel);
    }

    /** Shows the models that match the query and the current filters, in the chosen order. */
    public void applyQuery(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        List<ListedModel> shown = new ArrayList<>();
        for (ListedModel model : viewModel.modelList.getValue()) {
            boolean matches = model.info.displayName.toLowerCase(Locale.ROOT).contains(text) || model.info.modelId.toLowerCase(Locale.ROOT).contains(text);
            boolean typeMatches = typeFilter == Capability.ALL || model.capabilities.contains(typeFilter);
            boolean costMatches = costFilter == CostFilter.ALL || (costFilter == CostFilter.FREE) == model.free;
            if (matches && typeMatches && costMatches) {
                shown.add(model);
            }
        }
        if (viewModel.sortOrder.getValue() == SortOrder.BY_DATE) {
            shown.sort(Comparator.comparingLong((ListedModel m) -> m.info.lastUpdated).reversed());
        } else {
            shown.sort(Comparator.comparing((ListedModel m) -> m.info.displayName.toLowerCase(Locale.ROOT)));
        }
        adapter.submit(shown);
    }

    /**
     * Makes the model the chat's, unless the chat's checks refuse it (ChatTask kind 2), and goes back
     * to the chat; a LAN model joins the user's models first, named by its id (not its load state).
     */
    public void selectModel(ModelInfo model) {
        if (model.isLocal && !viewModel.hasModel(model.modelId)) {
            new ModelActionHandler(this, (byte) 0).accept(new ModelInfo(model.modelId, model.modelId, model.isVisionCapable, model.isToolsCapable, model.isReasoningCapable, model.lastUpdated, model.isSupported, true, false));
        } else if (!viewModel.hasModel(model.modelId) && !model.modelId.equals(SharedPreferencesHelper.DEFAULT_MODEL_ID)) {
            // A hosted pick is kept with what it can do, so presets find it and its reasoning holds after a restart.
            viewModel.addModel(model);
            viewModel.modelList.refresh();
        }
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                new ChatTask(fragment, this, (byte) 2).accept(model.modelId);
            }
        }
        adapter.selectedModel = model.modelId;
        getParentFragmentManager().popBackStack();
    }

    private EditText field(String hint, String text) {
        EditText field = new EditText(requireContext());
        field.setHint(hint);
        field.setText(text);
        return field;
    }

    /** Asks for a name and an API id and adds the model to the user's models. */
    public void showAddDialog() {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = field("Display name", "");
        EditText id = field("API identifier", "");
        form.addView(name);
        form.addView(id);
        new AlertDialog.Builder(requireContext())
                .setTitle("Add custom model")
                .setView(form)
                .setPositiveButton("Add", (dialog, which) -> addCustomModel(name.getText().toString().trim(), id.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Adds the model unless the id is blank or already taken. */
    public void addCustomModel(String name, String modelId) {
        if (modelId.isEmpty()) {
            Toast.makeText(requireContext(), "Enter the model's API identifier.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (viewModel.hasModel(modelId)) {
            Toast.makeText(requireContext(), "Model with this API Identifier already exists.", Toast.LENGTH_SHORT).show();
            return;
        }
        viewModel.addModel(new ModelInfo(name.isEmpty() ? modelId : name, modelId, false, false, false, 0L, true, false, false));
        viewModel.modelList.refresh();
        Toast.makeText(requireContext(), "Model added: " + modelId, Toast.LENGTH_SHORT).show();
    }

    /** Asks for the model's new display name and stores it. */
    public void showRenameDialog(ModelInfo model) {
        EditText name = field("Display name", model.displayName);
        new AlertDialog.Builder(requireContext())
                .setTitle("Rename model")
                .setView(name)
                .setPositiveButton("Save", (dialog, which) -> renameModel(model, name.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Gives the stored model the new display name; a blank name changes nothing. */
    public void renameModel(ModelInfo model, String name) {
        if (name.isEmpty()) {
            return;
        }
        new DispatchFunction(this, (byte) 0).invoke(model, new ModelInfo(name, model.modelId, model.isVisionCapable, model.isToolsCapable, model.isReasoningCapable, model.lastUpdated, model.isSupported, model.isLocal, model.isDefaultModel));
    }

    /** Asks before the model leaves the user's models. */
    public void confirmDelete(ModelInfo model) {
        new AlertDialog.Builder(requireContext())
                .setTitle("Delete model")
                .setMessage("Delete " + model.displayName + "?")
                .setPositiveButton("Delete", new DialogClickHandler(this, model, (byte) 0))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
