package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** The renamed build's AbsSavedState. */
public abstract class n extends AbsSavedState {
    public n(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public n(Parcelable superState) {
        super(superState);
    }
}
