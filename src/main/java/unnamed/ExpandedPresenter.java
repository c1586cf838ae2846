/*
 * Records whether a toolbar shows an expanded action view at the moment of() is called, and wraps
 * a handle that collapses it.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

/** A toolbar's presenter for its expanded action view; expandedItem is null when none is expanded. */
public final class ExpandedPresenter {
    public final ActionItem expandedItem;

    public ExpandedPresenter(ActionItem expandedItem) {
        this.expandedItem = expandedItem;
    }

    /** The toolbar's presenter, holding the expanded item while the toolbar shows one. */
    public static ExpandedPresenter of(final Toolbar toolbar) {
        // This is a snapshot: if the toolbar collapses later, expandedItem stays non-null. Its
        // collapseActionView collapses the toolbar's view and always answers true.
        return new ExpandedPresenter(toolbar.hasExpandedActionView() ? new ActionItem() {
            @Override
            public boolean collapseActionView() {
                toolbar.collapseActionView();
                return true;
            }
        } : null);
    }
}
