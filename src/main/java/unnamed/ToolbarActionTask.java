/*
 * Runs a toolbar action chosen by the type byte. Type 0 collapses the item the presenter currently
 * has expanded, if any; every other type opens the overflow menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionTask implements Runnable {
    public final byte type;
    public final Toolbar toolbar;

    public ToolbarActionTask(Toolbar toolbar, byte type) {
        this.type = type;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ExpandedPresenter expandedPresenter = ExpandedPresenter.of(this.toolbar);
                // If there is no presenter or no expanded item, the toolbar is left unchanged.
                ActionItem actionItem = expandedPresenter == null ? null : expandedPresenter.expandedItem;
                if (actionItem != null) {
                    actionItem.collapseActionView();
                }
                break;

            default:
                this.toolbar.showOverflowMenu();
                break;
        }
    }
}
