/*
 * Settings screen for sampling parameters. onViewCreated builds one SharedPreferencesHelper. For
 * each of six parameters it binds a switch, a text field container and a text field to the stored
 * enabled flag and value. A pair of InferenceSettingsWriter callbacks writes changes back for each
 * parameter. Next, the stored reasoning effort button is checked and a listener is added, and
 * finally the six switches get two-state tints.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import io.github.tellerix.oxproxion.R;

public final class InferenceSettingsFragment extends ScreenFragment {
    /** The stored settings, which the reasoning effort buttons write to. */
    public SharedPreferencesHelper sharedPreferencesHelper;

    public InferenceSettingsFragment() {
        super(2131558465);
    }

    /**
     * Each id must name a view of the cast type inside view, or the cast or a later call throws.
     * Initial state is set before the listeners are attached, so loading the stored values does
     * not fire onEnabledChanged or onContentChanged. The container starts enabled only when the
     * switch starts checked, and SwitchListener2 is given the container so it can track later
     * toggles.
     */
    public static void bindSwitchRow(View view, int switchViewId, int switchContainerViewId, int switchContentViewId, boolean initiallyEnabled, String initialContent, ActionSink onEnabledChanged, ActionSink onContentChanged) {
        MaterialSwitch sw = (MaterialSwitch) view.findViewById(switchViewId);
        TextInputLayout container = (TextInputLayout) view.findViewById(switchContainerViewId);
        EditText content = (EditText) view.findViewById(switchContentViewId);

        sw.setChecked(initiallyEnabled);
        container.setEnabled(initiallyEnabled);
        content.setText(initialContent);

        sw.setOnCheckedChangeListener(new SwitchListener2(onEnabledChanged, container, (byte) 0));
        content.addTextChangedListener(new TextChangeListener(onContentChanged, (byte) 4));
    }

    @Override
    public final void onViewCreated(View view) {
        ((MaterialToolbar) view.findViewById(2131362594)).setNavigationOnClickListener(new NavigationListener(this, (byte) 7));

        SharedPreferencesHelper helper = new SharedPreferencesHelper(requireContext());
        SharedPreferences prefs = helper.prefs;

        // Each row passes the enabled key, defaulting to false, and the current value as text. The
        // first writer goes to the switch and the second to the text field. The writer tags don't
        // follow row order, e.g. 6 and 7 here and 0 and 1 for min-p, so each pair must stay with
        // its own row.
        bindSwitchRow(
                view,
                2131362563,
                2131362562,
                2131362561,
                prefs.getBoolean("inference_temp_enabled", false),
                helper.temperature().toString(),
                new InferenceSettingsWriter(helper, (byte) 6),
                new InferenceSettingsWriter(helper, (byte) 7)
        );

        bindSwitchRow(
                view,
                2131362604,
                2131362603,
                2131362602,
                prefs.getBoolean("inference_top_p_enabled", false),
                helper.topP().toString(),
                new InferenceSettingsWriter(helper, (byte) 8),
                new InferenceSettingsWriter(helper, (byte) 9)
        );

        // Top-k reads an int straight from prefs rather than through a helper getter, so with
        // nothing stored the field shows "40".
        bindSwitchRow(
                view,
                2131362601,
                2131362600,
                2131362599,
                prefs.getBoolean("inference_top_k_enabled", false),
                String.valueOf(prefs.getInt("inference_top_k_value", 40)),
                new InferenceSettingsWriter(helper, (byte) 10),
                new InferenceSettingsWriter(helper, (byte) 11)
        );

        bindSwitchRow(
                view,
                2131362275,
                2131362274,
                2131362273,
                prefs.getBoolean("inference_min_p_enabled", false),
                helper.minP().toString(),
                new InferenceSettingsWriter(helper, (byte) 0),
                new InferenceSettingsWriter(helper, (byte) 1)
        );

        bindSwitchRow(
                view,
                2131362423,
                2131362422,
                2131362421,
                prefs.getBoolean("inference_repetition_penalty_enabled", false),
                helper.repetitionPenalty().toString(),
                new InferenceSettingsWriter(helper, (byte) 2),
                new InferenceSettingsWriter(helper, (byte) 3)
        );

        bindSwitchRow(
                view,
                2131362383,
                2131362382,
                2131362381,
                prefs.getBoolean("inference_presence_penalty_enabled", false),
                helper.presencePenalty().toString(),
                new InferenceSettingsWriter(helper, (byte) 4),
                new InferenceSettingsWriter(helper, (byte) 5)
        );

        // The reasoning effort buttons show the stored effort before their listener stores changes.
        this.sharedPreferencesHelper = helper;
        MaterialButtonToggleGroup effortGroup = (MaterialButtonToggleGroup) view.findViewById(R.id.reasoning_effort_group);
        String effort = helper.getReasoningEffort();
        // Any stored effort other than minimal, low or high selects the medium button. Calling
        // equals on the literal means a null effort also lands on medium instead of throwing.
        effortGroup.check("minimal".equals(effort) ? R.id.effort_minimal : "low".equals(effort) ? R.id.effort_low : "high".equals(effort) ? R.id.effort_high : R.id.effort_medium);
        effortGroup.addOnButtonCheckedListener(new CheckedChangeListener(this, (byte) 3));

        // These ids repeat the six switch ids bound above, so a new parameter row needs its switch
        // id added here too, or it keeps the default tint.
        List switchIds = Arrays.asList(new Integer[]{
                2131362563,
                2131362604,
                2131362601,
                2131362275,
                2131362423,
                2131362383
        });

        Iterator switchesIterator = switchIds.iterator();
        while (switchesIterator.hasNext()) {
            int switchId = ((Number) switchesIterator.next()).intValue();
            MaterialSwitch sw = (MaterialSwitch) view.findViewById(switchId);
            // findViewById returns null for an id missing from this layout, and that switch is
            // skipped.
            if (sw != null) {
                // A ColorStateList uses the first state set that matches. Checked comes first, and
                // the negated attribute matches unchecked. The colors in each array line up with
                // these two states by index.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked}
                };
                ColorStateList thumbTint = new ColorStateList(states, new int[]{-16777216, -9934744});
                ColorStateList trackTint = new ColorStateList(states, new int[]{-6266614, -16777216});

                sw.setTrackTintList(trackTint);
                sw.setThumbTintList(thumbTint);
                // SRC_ATOP draws the tint only over the opaque pixels of the thumb and track
                // drawables.
                sw.setThumbTintMode(PorterDuff.Mode.SRC_ATOP);
                sw.setTrackTintMode(PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
