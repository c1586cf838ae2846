/*
 * Parcelable record of one position's gap data: the position, the gap direction, a flag for an
 * unwanted gap after it, and the gap sizes per span. writeToParcel emits these in that order, with
 * the boolean as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {

    public static final Parcelable.Creator<FullSpanItem> CREATOR =
            new FullSpanItemCreator((byte) 13);

    public int position;

    public int gapDirection;

    public boolean hasUnwantedGapAfter;

    public int[] gapPerSpan;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(gapDirection);
        dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // A null or empty gapPerSpan is written as a single 0 with no array; otherwise the count
        // is written first, then the array, so {4, 7} starts with 2.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            dest.writeInt(gapPerSpan.length);
            dest.writeIntArray(gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + position + ", mGapDir=" + gapDirection + ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(gapPerSpan) + '}';
    }
}
