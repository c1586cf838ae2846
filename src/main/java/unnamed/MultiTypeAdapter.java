/*
 * RecyclerView adapter whose layout, holder class and row binding all follow a fixed viewType set
 * by the constructor used: 0 shows Preset summaries, 1 shows ModelInfo entries, and 2 shows
 * SelectableItem entries with the selected one highlighted. onCreateViewHolder inflates the layout
 * for that viewType. onBindViewHolder fills it from items and attaches click listeners that carry
 * this adapter, the row's item and a byte tag. Expansion state lives in each item's expanded flag,
 * and the highlight reads the mutable selected field while binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import io.github.tellerix.oxproxion.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Each entry is cast per row to Preset, ModelInfo or SelectableItem according to
	 * viewType, so an entry of another class fails with ClassCastException at bind time.
	 */
	public final ArrayList items;
	/**
	 * Read only by the selectable variant, and only while binding, so a new value shows only on
	 * rows bound after it is assigned.
	 */
	public Object selected;
	public final ActionSink actions;
	/**
	 * Kept for the listeners, which receive this adapter. The preset variant accepts any
	 * Function2, and the other two take a DispatchFunction.
	 */
	public final Function2 extras;
	// Picks which of the three list layouts this adapter creates and binds
	public final byte viewType;

	// 0: preset
	public MultiTypeAdapter(Object selected, ActionSink actions, Function2 extras) {
		
		this.viewType = 0;
		this.selected = selected;
		this.actions = actions;
		this.extras = extras;
		// The preset variant starts with an empty list. Since the field is final, rows appear only
		// by adding to this list, and getItemCount reports 0 until then.
		items = new ArrayList<>();
		
	}

	// 1: expandable
	public MultiTypeAdapter(ArrayList items, Object selected, ActionSink actions, DispatchFunction extras) {
		viewType = 1;
		// The list is stored by reference, so rows added to it later are shown once the adapter is
		// notified.
		this.items = Objects.requireNonNull(items);
		this.selected = selected;
		this.actions = actions;
		this.extras = extras;
	}
	
	// 2: selectable
	public MultiTypeAdapter(ArrayList items, SelectableItem selected, ChatTask actions, DispatchFunction extras) {
		viewType = 2;
		this.items = Objects.requireNonNull(items);
		// The selectable variant requires a non-null selection because binding casts it and reads
		// its title and text.
		this.selected = Objects.requireNonNull(selected);
		this.actions = actions;
		this.extras = extras;
	}

	/**
	 * The holder and items.get(position) are cast to the classes of the current viewType.
	 * Listeners are created anew on each bind, so a recycled view never keeps the previous row's
	 * item.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		switch (viewType) {
			case 0: {
				final PresetViewHolder mvh = (PresetViewHolder) holder;
				final View expander = mvh.expandIcon;
				final Preset info = (Preset) items.get(position);
				mvh.titleView.setText(info.name);
				// Example: a messageLimit of Integer.MAX_VALUE prints "Msgs: All" and 20 prints
				// "Msgs: 20"; each boolean prints On or Off.
				mvh.summaryView.setText("Model: " + info.modelId + " • SysMsg: " + info.systemMessage.title + " • Stream: " + (info.stream ? "On" : "Off") + " • Reason: " + (info.reasoning ? "On" : "Off") + " • Convo: " + (info.conversation ? "On" : "Off") + " • Tools: " + (info.tools ? "On" : "Off") + " • Web Search: " + (info.webSearch ? "On" : "Off") + " • Msgs: " + (info.messageLimit == Integer.MAX_VALUE ? "All" : String.valueOf(info.messageLimit)));
				// Expanded rows show their details and turn the icon 180 degrees. Collapsed rows
				// reset both, which a recycled view needs.
				mvh.detailsView.setVisibility(info.expanded ? View.VISIBLE : View.GONE);
				expander.setRotation(info.expanded ? 180f : 0f);
				// The toggle listener gets the bound position along with the item, and its tag
				// equals the variant (0, 1 or 2).
				expander.setOnClickListener(new ToggleClickListener(info, this, position, (byte) 0));
				mvh.itemView.setOnClickListener(new ClickHandler(this, info, (byte) 12));
				mvh.actionButton.setOnClickListener(new ItemClickListener(this, mvh, info, (byte) 6));
				break;
			} 
			case 1: {
				final ExpandableViewHolder evh = (ExpandableViewHolder) holder;
				final View expander = evh.expandIcon;
				final ModelInfo item = (ModelInfo) items.get(position);
				final TextView title = evh.titleView;
				title.setText(item.displayName);
				final TextView detail = evh.detailsView;
				detail.setText(item.modelId);
				detail.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
				expander.setRotation(item.expanded ? 180f : 0f);
				expander.setOnClickListener(new ToggleClickListener(item, this, position, (byte) 1));
				// The title, details, primary button and card each get an ActionClickListener with
				// their own tag from 0 to 3.
				title.setOnClickListener(new ActionClickListener(this, item, (byte) 0));
				detail.setOnClickListener(new ActionClickListener(this, item, (byte) 1));
				evh.primaryButton.setOnClickListener(new ActionClickListener(this, item, (byte) 2));
				((CardView) evh.itemView.findViewById(R.id.card)).setOnClickListener(new ActionClickListener(this, item, (byte) 3));
				evh.actionButton.setOnClickListener(new ItemClickListener(this, evh, item, (byte) 7));
				break;
			}
			// Reached for viewType 2, the only other value the constructors set.
			default: {
				final SelectableViewHolder svh = (SelectableViewHolder) holder;
				final View expander = svh.expandIcon;
				final SelectableItem item = (SelectableItem) items.get(position);
				final TextView title = svh.titleView;
				title.setText(item.title);
				final TextView detail = svh.detailsView;
				final String subtitle = item.text;
				detail.setText(subtitle);
				final View root = svh.itemView;
				final Context ctx = root.getContext();
				// The accent color is set only when both name and subtitle pass Intrinsics.areEqual against
				// selected; any other row, a recycled one too, gets the title's usual color.
				if (Intrinsics.areEqual(item.title, ((SelectableItem) selected).title) && Intrinsics.areEqual(subtitle, ((SelectableItem) selected).text)) {
					title.setTextColor(ctx.getColor(R.color.text_accent));
				} else {
					title.setTextColor(MaterialColors.getColor(title, com.google.android.material.R.attr.colorOnSurface));
				}
				detail.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
				expander.setRotation(item.expanded ? 180f : 0f);
				title.setClickable(true);
				title.setFocusable(true);
				expander.setClickable(true);
				expander.setFocusable(true);
				expander.setOnClickListener(new ToggleClickListener(item, this, position, (byte) 2));
				title.setOnClickListener(new SelectClickListener(this, item, (byte) 0));
				detail.setOnClickListener(new SelectClickListener(this, item, (byte) 1));
				svh.actionButton.setOnClickListener(new ItemClickListener(this, svh, item, (byte) 12));
				root.setOnClickListener(new SelectClickListener(this, item, (byte) 2));
			} 
		}
	}
	
	/**
	 * The viewType argument is ignored and the field is used instead, so every row of one adapter
	 * shares the same layout and holder class.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (this.viewType) {
			case 0: {
				final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_item, parent, false);
				return new PresetViewHolder(Objects.requireNonNull(view));
			}
			case 1: {
				final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gb_items, parent, false);
				return new ExpandableViewHolder(Objects.requireNonNull(view));
			}
			default: {
				final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pinned_sheet_cell, parent, false);
				return new SelectableViewHolder(Objects.requireNonNull(view));
			}
		}
	}
	
	/**
	 * Every variant reports the size of items.
	 */
	@Override
	public int getItemCount() {
		switch (viewType) {
			case 0: return items.size();
			case 1: return items.size();
			default: return items.size();
		}
	}
}
