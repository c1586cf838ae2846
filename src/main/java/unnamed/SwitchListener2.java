package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** A switch that stores its state and applies it to the screen; the kind picks which. */
public final class SwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchListener2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            // An option row: its value field follows the switch, the sink stores the state.
            ((View) second).setEnabled(isChecked);
            ((ActionSink) first).invoke(isChecked);
        }
    }
}
