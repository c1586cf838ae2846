/*
 * Records which elements of a descriptor have been read, as bits in a long mask plus extra long
 * words for each further 64 indices. mark sets a bit. nextUnreadIndex finds the lowest clear bit,
 * sets it and asks the readIfAbsent predicate whether to return that index. Because every index it
 * tests is marked, even rejected ones, each index is offered at most once; -1 means none are left.
 */
package unnamed;

public final class OptionalFieldTracker {
    public boolean complete;
    public final BitMaskState bitSet;

    public OptionalFieldTracker(TypeInfo descriptor) {
        descriptor.getClass();
        // The predicate is bound by reference to readIfAbsent, taking the descriptor and an index.
        this.bitSet = new BitMaskState(descriptor, new ItemCaptureFunction(2, this, OptionalFieldTracker.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 1));
    }

    // Marks an element as read; indices from 64 on live in the extra mask words
    public final void mark(int index) {
        BitMaskState bitMaskState = this.bitSet;
        if (index < 64) {
            bitMaskState.mask |= 1L << index;
            return;
        }
        // For example, index 70 goes to extra word (70 >>> 6) - 1 = 0, at bit 70 & 63 = 6.
        bitMaskState.extraMasks[(index >>> 6) - 1] |= 1L << (index & 0x3f);
    }

    public final int nextUnreadIndex() {
        BitMaskState bitMaskState = this.bitSet;
        ItemCaptureFunction capture = bitMaskState.capture;
        TypeInfo typeInfo = bitMaskState.descriptor;
        int elementsCount = typeInfo.getCount();
        while (true) {
            long mask = bitMaskState.mask;
            if (mask == -1L) {
                break;
            }
            // ~mask has its lowest set bit at the lowest unmarked index; for example, mask 0b0111
            // gives index 3.
            int index = Long.numberOfTrailingZeros(~mask);
            // Marked before the predicate is asked, so a rejected index is skipped on later calls.
            bitMaskState.mask |= 1L << index;
            if (((Boolean) capture.invoke(typeInfo, Integer.valueOf(index))).booleanValue()) {
                return index;
            }
        }
        // The extra words are scanned only when the descriptor has more than 64 elements.
        if (elementsCount > 64) {
            long[] extraMasks = bitMaskState.extraMasks;
            int length = extraMasks.length;
            int nextWord;
            for (int word = 0; word < length; word = nextWord) {
                nextWord = word + 1;
                // This extra word covers indices (word+1)*64 up to (word+1)*64+63.
                int base = nextWord << 6;
                long wordMask = extraMasks[word];
                while (wordMask != -1L) {
                    int bit = Long.numberOfTrailingZeros(~wordMask);
                    wordMask |= 1L << bit;
                    int wordIndex = bit + base;
                    if (((Boolean) capture.invoke(typeInfo, Integer.valueOf(wordIndex))).booleanValue()) {
                        // The local copy is written back before returning, so marks made during
                        // the scan persist.
                        extraMasks[word] = wordMask;
                        return wordIndex;
                    }
                }
                extraMasks[word] = wordMask;
            }
        }
        // Every index is marked or rejected.
        return -1;
    }
}
