/*
 * Holds the list items, an adapter and a preferences helper. onViewCreated only creates the
 * helper, so prefs stays null until then.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The saved prompts list, which the user reorders by dragging; the order is stored. */
public final class PromptFragment extends BaseFragment {
    public final ArrayList items = new ArrayList();
    public RecyclerView.Adapter promptAdapter;
    public SharedPreferencesHelper prefs;

    @Override
    public void onViewCreated(View view) {
        prefs = new SharedPreferencesHelper(requireContext());
    }
}
