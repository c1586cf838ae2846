/*
 * The Parcelable creator for SearchViewSavedState. Both createFromParcel forms call the same
 * constructor; the one without a class loader passes null. newArray returns an empty array of the
 * requested size for the platform's array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates a SearchView's saved state from a parcel. */
public final class SearchViewSavedStateCreator implements Parcelable.ClassLoaderCreator<SearchViewSavedState> {
    public final byte kind;

    public SearchViewSavedStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public SearchViewSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SearchViewSavedState(source, loader);
    }

    @Override
    public SearchViewSavedState createFromParcel(Parcel source) {
        return new SearchViewSavedState(source, null);
    }

    @Override
    public SearchViewSavedState[] newArray(int size) {
        return new SearchViewSavedState[size];
    }
}
