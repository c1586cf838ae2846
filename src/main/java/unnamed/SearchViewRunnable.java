/*
 * Runnable for a SearchView whose mode byte picks the action: mode 0 refreshes the view's drawable
 * state, and any other mode clears the cursor of a QuerySuggestionsAdapter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final byte mode;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, byte b) {
        this.mode = b;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        SearchView searchView = this.searchView;
        switch (b) {
            case 0:
                searchView.refreshDrawableState();
                break;
            default:
                androidx.cursoradapter.widget.CursorAdapter cursorAdapter = searchView.getSuggestionsAdapter();
                // A null adapter or an adapter of another type fails the instanceof test and is
                // left alone.
                if (cursorAdapter instanceof QuerySuggestionsAdapter) {
                    cursorAdapter.changeCursor(null);
                    break;
                }
                break;
        }
    }
}
