/*
 * Moves a bottom sheet to one state fixed at construction whenever the action fires, and returns
 * true to mark the action as handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetListener implements ViewClickAction {

    public final BottomSheetBehavior behavior;
    public final byte state;

    public ExpandSheetListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = (byte) state;
    }

    @Override
    public final boolean onAction(View view) {
        behavior.setState(state);
        return true;
    }
}
