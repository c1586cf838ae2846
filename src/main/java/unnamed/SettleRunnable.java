/*
 * Each time run is called, it hands the stored state to the behavior's setState.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

/** Moves a side sheet to a state once its pending layout has run. */
public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;
    public final byte kind;

    public SettleRunnable(SideSheetBehavior behavior, int state, byte kind) {
        this.behavior = behavior;
        this.state = state;
        this.kind = kind;
    }

    /** The behavior's weak reference to its sheet view, or null before it is laid out. */
    public static Reference viewOf(SideSheetBehavior behavior) {
        // Reads the private viewRef field by name, after setAccessible opens it. Any reflection
        // failure, such as a renamed field, returns null, just as a sheet not yet laid out does.
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            return (Reference) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public final void run() {
        behavior.setState(state);
    }
}
