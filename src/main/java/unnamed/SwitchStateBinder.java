/*
 * Pushes a Boolean into a MaterialSwitch's checked state. Every kind value runs the same code, and
 * a null Boolean throws NullPointerException before the switch is touched. Each call returns Unit.
 */
package unnamed;

import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.Unit;

public final class SwitchStateBinder implements ActionSink {
    public final byte kind;
    public final MaterialSwitch switchView;

    public SwitchStateBinder(MaterialSwitch materialSwitch, byte b) {
        this.kind = b;
        this.switchView = materialSwitch;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        MaterialSwitch materialSwitch = this.switchView;
        Boolean bool = (Boolean) obj;
        switch (b) {
            case 0:
                bool.getClass();
                // setChecked notifies the switch's checked-change listener only when the value
                // actually changes.
                materialSwitch.setChecked(bool.booleanValue());
                return unit;
            case 1:
                bool.getClass();
                materialSwitch.setChecked(bool.booleanValue());
                return unit;
            default:
                bool.getClass();
                materialSwitch.setChecked(bool.booleanValue());
                return unit;
        }
    }
}
