/*
 * Rebuilds FullSpanItem objects from a Parcel: three ints for the position, the gap direction and
 * the flag, then a count and, when it is positive, the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a FullSpanItem back in the order FullSpanItem.writeToParcel writes it. */
public final class FullSpanItemCreator implements Parcelable.Creator<FullSpanItem> {
    public final byte kind;

    public FullSpanItemCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public FullSpanItem createFromParcel(Parcel source) {
        FullSpanItem item = new FullSpanItem();
        item.position = source.readInt();
        item.gapDirection = source.readInt();
        // Written as 1 for true; any other value reads as false.
        item.hasUnwantedGapAfter = source.readInt() == 1;
        int spans = source.readInt();
        // A count of 0 leaves gapPerSpan as the new item holds it.
        if (spans > 0) {
            item.gapPerSpan = new int[spans];
            // readIntArray reads another length from the parcel and requires it to match the
            // array's length.
            source.readIntArray(item.gapPerSpan);
        }
        return item;
    }

    @Override
    public FullSpanItem[] newArray(int size) {
        return new FullSpanItem[size];
    }
}
