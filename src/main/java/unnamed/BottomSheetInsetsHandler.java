/*
 * Holds the sheet behavior and a flag saying whether gesture insets should be handled too.
 */
package unnamed;

/** Applies window insets to a bottom sheet's view. */
public final class BottomSheetInsetsHandler {
    public final Object behavior;
    public final boolean handleGestureInsets;

    public BottomSheetInsetsHandler(SheetBehavior behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
