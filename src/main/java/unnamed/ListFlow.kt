package unnamed

import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListFlow <T> (val items: ArrayList<T>) : Flow<T> {
    override suspend fun collect (collector: FlowCollector<T>) {
        // Each collector walks the list again from the start, in order.
        for (item in items) {
            collector.emit(item)
        }
    }
}
