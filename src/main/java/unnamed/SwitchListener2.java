package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** A switch's listener; kind 0: an option row, whose value field follows the switch. */
public final class SwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ActionSink sink;
    public final View target;
    public final byte kind;

    public SwitchListener2(ActionSink sink, View target, byte kind) {
        this.sink = sink;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                target.setEnabled(checked);
                sink.invoke(checked);
                break;
        }
    }
}
