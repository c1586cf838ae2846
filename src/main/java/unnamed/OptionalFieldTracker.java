package unnamed;

public final class OptionalFieldTracker {
    public boolean complete;
    public final BitMaskState bitSet;

    public OptionalFieldTracker(TypeInfo descriptor) {
        descriptor.getClass();
        this.bitSet = new BitMaskState(descriptor, new ItemCaptureFunction(2, this, OptionalFieldTracker.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 1));
    }

    // Marks an element as read; indices from 64 on live in the extra mask words
    public final void mark(int index) {
        BitMaskState bitMaskState = this.bitSet;
        if (index < 64) {
            bitMaskState.mask |= 1L << index;
            return;
        }
        bitMaskState.extraMasks[(index >>> 6) - 1] |= 1L << (index & 0x3f);
    }

    /**
     * Returns the lowest index not yet marked that readIfAbsent accepts, or -1. Each index checked
     * is marked, so it is offered at most once.
     */
    public final int nextUnreadIndex() {
        BitMaskState bitMaskState = this.bitSet;
        ItemCaptureFunction capture = bitMaskState.capture;
        TypeInfo typeInfo = bitMaskState.descriptor;
        int elementsCount = typeInfo.getCount();
        while (true) {
            long j = bitMaskState.mask;
            if (j == -1L) {
                break;
            }
            // The lowest clear bit is the first unread index. For example, mask 0b0111 gives 3.
            int numberOfTrailingZeros = Long.numberOfTrailingZeros(~j);
            bitMaskState.mask |= 1L << numberOfTrailingZeros;
            if (((Boolean) capture.invoke(typeInfo, Integer.valueOf(numberOfTrailingZeros))).booleanValue()) {
                return numberOfTrailingZeros;
            }
        }
        if (elementsCount > 64) {
            long[] jArr = bitMaskState.extraMasks;
            int length = jArr.length;
            int i;
            for (int i2 = 0; i2 < length; i2 = i) {
                i = i2 + 1;
                // Extra word i2 covers indices (i2+1)*64 up to (i2+1)*64+63.
                int i4 = i << 6;
                long j2 = jArr[i2];
                while (j2 != -1L) {
                    int numberOfTrailingZeros2 = Long.numberOfTrailingZeros(~j2);
                    j2 |= 1L << numberOfTrailingZeros2;
                    int i5 = numberOfTrailingZeros2 + i4;
                    if (((Boolean) capture.invoke(typeInfo, Integer.valueOf(i5))).booleanValue()) {
                        // Progress is written back before returning so the next call resumes after
                        // this index.
                        jArr[i2] = j2;
                        return i5;
                    }
                }
                jArr[i2] = j2;
            }
        }
        return -1;
    }
}
