/*
 * Passes its arguments straight to ResourceCursorAdapter, which inflates layout for each row.
 * autoRequery makes the adapter requery the cursor when the cursor's content changes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

/** The adapter a search view shows query suggestions with, over a suggestions cursor. */
public abstract class QuerySuggestionsAdapter extends ResourceCursorAdapter {
    public QuerySuggestionsAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, layout, cursor, autoRequery);
    }
}
