/*
 * Carries a side sheet's state int through view state saving. One constructor captures it from a
 * SideSheetBehavior. writeToParcel appends it after the superclass data, and the Parcel
 * constructor reads it back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
            new SideSheetSavedStateCreator((byte) 8);

    public final int sheetState;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // This must come after super has read its own data, mirroring the order used in
        // writeToParcel.
        sheetState = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(sheetState);
    }

    public SideSheetSavedState(SideSheetBehavior b) {
        // Starts from the empty superclass state; only the sheet state from b.getState() is kept.
        super(AbsSavedState.EMPTY_STATE);
        sheetState = b.getState();
    }
}
