/*
 * Rebuilds SideSheetSavedState from a parcel for Android's Parcelable machinery; both
 * createFromParcel forms delegate to one constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates a side sheet's saved state from a parcel. */
public final class SideSheetSavedStateCreator implements Parcelable.ClassLoaderCreator<SideSheetSavedState> {
    public final byte kind;

    public SideSheetSavedStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SideSheetSavedState(source, loader);
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source) {
        // The loader-free form passes null as the loader.
        return new SideSheetSavedState(source, null);
    }

    @Override
    public SideSheetSavedState[] newArray(int size) {
        // Gives a typed array of the requested size with every slot null.
        return new SideSheetSavedState[size];
    }
}
