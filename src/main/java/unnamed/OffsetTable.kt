/*
 * Treats the ranges as one concatenated array.
 */
package unnamed

/**
 * A table of values stored in ranges; [valueAt] reads the value at an offset counted across all
 * ranges, -1 where nothing is set.
 */
class OffsetTable(val ranges: List<IntArray>) {
    fun valueAt(offset: Int): Int {
        var start = 0
        for (range in ranges) {
            // With ranges of sizes 3 and 2, offset 4 skips the first range (start becomes 3) and
            // returns index 1 of the second.
            if (offset < start + range.size) return range[offset - start]
            start += range.size
        }
        return -1
    }
}
