/*
 * Filters the fragment's system messages as the search text changes, not when the query is
 * submitted.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

/** A search field's typing (kind 19: the system messages list is filtered as the query changes). */
public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final SystemMessagesFragment fragment;
    public final byte kind;

    public QueryTextListener(SystemMessagesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submitting to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A null text becomes an empty query, and returning true marks the change as handled.
        fragment.filterMessages(newText == null ? "" : newText);
        return true;
    }
}
