/*
 * Pairs an int index with any value, which may be null, as an immutable value whose equals,
 * hashCode and toString all cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue {
    public final int index;
    public final Object value;
    public IndexedValue(int i, Object obj) {
        index=i;
        value=obj;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue2 = (IndexedValue) other;
        // value is compared null-safely and may be null.
        return index==indexedValue2.index && Intrinsics.areEqual(value, indexedValue2.value);

    }
    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. For example, index 2 with a null value hashes to 2 * 31 +
        // 0 = 62.
        int i = Integer.hashCode(index) * 31;
        Object obj = value;
        return i + (obj == null ? 0 : obj.hashCode());
    }
    @Override
    public final String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
