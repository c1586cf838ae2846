package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.tellerix.oxproxion.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The model list's rows: name, id and capabilities; load and unload for LAN models, a menu (rename, delete) for the user's own. */
public final class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.Row> {
    public final ModelListFragment fragment;
    public String selectedModel;
    private List<ListedModel> models = new ArrayList<>();
    private final Set<String> loading = new HashSet<>();

    public ModelAdapter(ModelListFragment fragment) {
        this.fragment = fragment;
    }

    public void submit(List<ListedModel> shown) {
        models = shown;
        notifyDataSetChanged();
    }

    /** Marks the model's row busy while a load or unload runs. */
    public void setLoading(String modelId, boolean busy) {
        if (busy) {
            loading.add(modelId);
        } else {
            loading.remove(modelId);
        }
        notifyDataSetChanged();
    }

    /** What the row tells of the model: its id, what it can do, its price, where it runs. */
    static String details(ListedModel model) {
        StringBuilder text = new StringBuilder(model.info.modelId);
        for (Capability capability : Capability.values()) {
            if (model.capabilities.contains(capability)) {
                text.append(" • ").append(capability == Capability.VISION ? "Vision" : capability == Capability.IMAGE_GEN ? "Image generation" : "Transcription");
            }
        }
        text.append(model.info.isLocal ? " • LAN" : model.free ? " • Free" : "");
        return text.toString();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        ListedModel model = models.get(position);
        ModelInfo info = model.info;
        boolean busy = loading.contains(info.modelId);
        row.title.setText(info.modelId.equals(selectedModel) ? "✓ " + info.displayName : info.displayName);
        row.details.setText(busy ? "Working..." : details(model));
        row.itemView.setOnClickListener(v -> fragment.selectModel(info));
        row.load.setVisibility(info.isLocal ? View.VISIBLE : View.GONE);
        row.unload.setVisibility(info.isLocal ? View.VISIBLE : View.GONE);
        row.load.setEnabled(!busy);
        row.unload.setEnabled(!busy);
        row.load.setOnClickListener(v -> new ModelActionHandler(fragment, (byte) 2).accept(info));
        row.unload.setOnClickListener(v -> new ModelActionHandler(fragment, (byte) 1).accept(info));
        row.menu.setVisibility(model.custom ? View.VISIBLE : View.GONE);
        row.menu.setOnClickListener(v -> new DispatchFunction(fragment, (byte) 2).invoke(v, info));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;
        final View load;
        final View unload;
        final View menu;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.model_title);
            details = view.findViewById(R.id.model_details);
            load = view.findViewById(R.id.load_button);
            unload = view.findViewById(R.id.unload_button);
            menu = view.findViewById(R.id.item_action);
        }
    }

    /** The rows ChatTask kind 6 hands over (the LAN server's models), which notifyDataChanged puts in the list. */
    public List items;

    public void notifyDataChanged() {
        fragment.viewModel.modelList.setLan(items);
        fragment.viewModel.modelList.refresh();
    }
}
