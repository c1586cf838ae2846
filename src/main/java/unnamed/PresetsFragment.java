/*
 * Lists the stored presets and lets the user add, delete, reorder and apply them. onViewCreated
 * builds the PresetStore and the adapter, wires a row tap to apply and the row button to a delete
 * dialog, then fills the list with refresh. The store holds the real list: adding saves the whole
 * list and calls refresh, which copies the stored list into adapter.items again. apply checks the
 * preset against the models and system messages that exist now before it hands the preset to
 * PresetApplier and leaves the screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import io.github.tellerix.oxproxion.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The user's presets: a tap applies one (its model, system message and switches become the chat's), the
 * row's button deletes it after asking, the add button makes one from a name, a model and a
 * system message, and dragging reorders them.
 */
public final class PresetsFragment extends BaseFragment {
    /**
     * Set in onViewCreated; every read and write of presets goes through it.
     */
    public PresetStore repository;
    public MultiTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_presets, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        // Made before refresh runs at the end of this method, because refresh reads from it.
        repository = new PresetStore(requireContext());
        MaterialToolbar toolbar = view.findViewById(R.id.presets_toolbar);
        toolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        ActionSink apply = new ActionSink() {
            @Override
            public Object accept(Object preset) {
                apply((Preset) preset);
                // accept must return an Object, and Unit.INSTANCE stands for no result.
                return Unit.INSTANCE;
            }
        };
        // row is ignored, so the preset alone sets the message. The delete itself is left to
        // DialogClickHandler and runs only on the Delete button; Cancel just closes the dialog.
        Function2<Object, Object, Object> confirmDelete = (row, preset) -> {
            new AlertDialog.Builder(requireContext())
                    .setTitle("Delete preset")
                    .setMessage("Delete \"" + ((Preset) preset).name + "\"?")
                    .setPositiveButton("Delete", new DialogClickHandler(this, preset, (byte) 4))
                    .setNegativeButton("Cancel", null)
                    .show();
            return Unit.INSTANCE;
        };
        adapter = new MultiTypeAdapter(null, apply, confirmDelete);
        RecyclerView recyclerView = view.findViewById(R.id.presets_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new ReorderTouchCallback(this, (byte) 0)).attachToRecyclerView(recyclerView);
        view.findViewById(R.id.btn_add_preset).setOnClickListener(v -> showAddDialog());
        refresh();
    }

    /** Shows the stored presets again. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Replaces the items wholesale and then notifies a full change, so the rows always mirror
        // what is stored. A stored text that does not parse shows as an empty list.
        adapter.items.clear();
        adapter.items.addAll(repository.getAll());
        adapter.notifyDataSetChanged();
    }

    private AppContext viewModel() {
        // Scoped to the activity, so every fragment of that activity gets the same AppContext
        // instance.
        return new ViewModelProvider(requireActivity()).get(AppContext.class);
    }

    /** The default system message and the stored ones, as a preset may name them. */
    private List<SelectableItem> systemMessages(SharedPreferencesHelper helper) {
        List<SelectableItem> messages = new ArrayList<>();
        // The default message comes first, at index 0, which the add dialog falls back to.
        messages.add(helper.getDefaultSystemMessage());
        messages.addAll(helper.getSystemMessages());
        return messages;
    }

    /** Asks for a name, a model and a system message and stores them as a new preset. */
    public void showAddDialog() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(requireContext());
        List<SelectableItem> messages = systemMessages(helper);
        List<String> titles = new ArrayList<>();
        for (SelectableItem message : messages) {
            // titles keeps the order of messages, so one spinner position indexes both lists.
            titles.add(message.title);
        }
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(requireContext());
        name.setHint("Preset name");
        EditText model = new EditText(requireContext());
        model.setHint("Model");
        model.setText(helper.getSelectedModelId());
        Spinner message = new Spinner(requireContext());
        message.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, titles));
        // indexOf gives -1 when the selected message is not in the list, and max turns that into
        // 0, the default message.
        message.setSelection(Math.max(0, messages.indexOf(helper.getSelectedSystemMessage())));
        form.addView(name);
        form.addView(model);
        form.addView(message);
        new AlertDialog.Builder(requireContext())
                .setTitle("New preset")
                .setView(form)
                .setPositiveButton("Save", (dialog, which) -> addPreset(name.getText().toString().trim(), model.getText().toString().trim(),
                        messages.get(message.getSelectedItemPosition())))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Stores the preset, with the chat's switches as they are now, after the others; a blank name or model stores nothing. */
    @SuppressWarnings("unchecked")
    public void addPreset(String name, String modelId, SelectableItem systemMessage) {
        if (name.isEmpty() || modelId.isEmpty()) {
            Toast.makeText(requireContext(), "Name and model are required", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read, append, write back: the new preset goes last. If the stored text did not parse,
        // the list starts empty, so only the new preset is saved.
        List presets = repository.getAll();
        // The id is a random UUID, so two presets with the same name stay apart.
        presets.add(PresetApplier.fromCurrent(requireContext(), viewModel(), UUID.randomUUID().toString(), name, modelId, systemMessage));
        repository.save(presets);
        refresh();
    }

    /**
     * Makes the preset's model, system message and switches the chat's and goes back to the chat; a preset
     * whose model or system message no longer exists says so and changes nothing.
     */
    public void apply(Preset preset) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(requireContext());
        boolean modelExists = false;
        // Built-in models come first, then the user's own, and a preset may name either.
        List models = new ArrayList(AppContext.getBuiltInModels());
        models.addAll(helper.getModels());
        for (Object model : models) {
            // Compared in lower case with Locale.ROOT, so "GPT-X" matches "gpt-x" on any device
            // locale. |= keeps the loop going, but the result is true once any model matches.
            modelExists |= ((ModelInfo) model).modelId.toLowerCase(Locale.ROOT).equals(preset.modelId.toLowerCase(Locale.ROOT));
        }
        // The model is checked before the message, so a preset missing both reports only its
        // model.
        if (!modelExists) {
            Toast.makeText(requireContext(), "Preset not applied: Model \"" + preset.modelId + "\" no longer exists.", Toast.LENGTH_LONG).show();
            return;
        }
        boolean messageExists = false;
        for (SelectableItem message : systemMessages(helper)) {
            // Both title and text must match exactly, so a stored message whose text was edited
            // since no longer counts.
            messageExists |= message.title.equals(preset.systemMessage.title) && message.text.equals(preset.systemMessage.text);
        }
        if (!messageExists) {
            Toast.makeText(requireContext(), "Preset not applied: System message \"" + preset.systemMessage.title + "\" no longer exists.", Toast.LENGTH_LONG).show();
            return;
        }
        AppContext viewModel = viewModel();
        // The settings are applied before onPresetApplied is called and before the screen pops
        // back to the chat.
        PresetApplier.apply(requireContext(), viewModel, preset);
        viewModel.onPresetApplied();
        Toast.makeText(requireContext(), "Preset applied: " + preset.name, Toast.LENGTH_SHORT).show();
        getParentFragmentManager().popBackStack();
    }
}
