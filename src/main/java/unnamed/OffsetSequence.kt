package unnamed

import kotlin.sequences.SequenceScope

class OffsetSequence(source: OffsetTable) {

    // Yields every offset, walked in steps of six, whose value in the table is set.
    val invoke: suspend SequenceScope<Int>.() -> Unit = {

        var offset = 0
        for (range in source.ranges) {
            // offsetInRange restarts for each range, but offset keeps counting, so yielded offsets
            // span the whole table.
            var offsetInRange = 0
            while (offsetInRange < range.size) {
                if (source.valueAt(offset) != -1) {
                    yield(offset)
                }
                offset += 6
                offsetInRange += 6
            }
        }

    }

}
