/*
 * Keeps a LiveData value in step with a database query. Each activation adds the instance to the
 * container's set and launches computeValue on the database's coroutine scope. computeValue first
 * registers a weakly wrapped table observer with the invalidation tracker, once per instance,
 * updating per-table observer counts and syncing triggers when needed. It then reruns the query
 * while the dirty flag is set and posts the last result. Atomic flags coordinate threads that call
 * computeValue at the same time.
 */
package unnamed

import androidx.lifecycle.LiveData

import io.github.tellerix.oxproxion.AppDatabase_Impl
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DatabaseLiveData(
    private val database: AppDatabase_Impl,
    private val container: LiveDataContainer,
    tableNames: Array<String>,
    private val computeFunction: QueryFunction
) : LiveData<Any>() {

    private val observer = MainThreadRunner(tableNames, this)
    /**
     * Starts true, so the first computeValue call runs the query even before any invalidation.
     */
    private val isDirty = AtomicBoolean(true)
    private val isComputing = AtomicBoolean(false)
    private val observerRegistered = AtomicBoolean(false)

    /**
     * Chosen once, at construction: if the database is not open then, launches run with only the
     * scope's own context.
     */
    private val queryDispatcher: CoroutineContext =
        when {
            database.isOpenInternal() -> database.transactionDispatcher()
            else -> EmptyCoroutineContext
        }

    private val invalidationTracker: TableTracker
        get() = database.invalidation()

    /**
     * Every activation launches another computeValue; if isDirty is false by then, that call
     * returns without querying.
     */
    override fun onActive() {
        container.liveDataSet.add(this)

        with(this@DatabaseLiveData) {
            database.coroutineScope.launch(queryDispatcher) {
                computeValue()
            }
        }
    }

    override fun onInactive() {
        container.liveDataSet.remove(this)
    }

    /**
     * Computes the value when the [database] is invalidated by changes in the initial table names
     * set.
     */
    suspend fun computeValue() {
        // Registration runs only on the computeValue call that wins this flag.
        if (observerRegistered.compareAndSet(false, true)) {
            val tracker = invalidationTracker
            val weakObserver: TableObserver = WeakTableObserver(tracker, observer)
            val (resolvedNames, tableIds) = tracker.implementation.resolveTables(weakObserver.tables)
            val wrapper = TableObserverWrapper(weakObserver, tableIds, resolvedNames)
            val previous: TableObserverWrapper?
            tracker.observerMapLock.lock()
            try {
                // If the observer is already mapped, previous holds the existing wrapper and the
                // count update below is skipped; otherwise put stores the new wrapper.
                previous = if (tracker.observerMap.containsKey(weakObserver)) {
                    tracker.observerMap.getValue(weakObserver)
                } else {
                    tracker.observerMap.put(weakObserver, wrapper)
                }
            } finally {
                tracker.observerMapLock.unlock()
            }
            if (previous == null) {
                // Count the new observer on each of its tables; a table seen for the first time needs a sync.
                val states = tracker.implementation.tableStates
                states.lock.lock()
                val shouldSync: Boolean
                try {
                    var changed = false
                    for (tableId in tableIds) {
                        // The post-increment compares the old count, so a table going from 0 to 1
                        // observers marks a sync, while one going from 2 to 3 does not.
                        if (states.observerCounts[tableId]++ == 0L) {
                            states.needsSync = true
                            changed = true
                        }
                    }
                    shouldSync = changed || states.needsSync || states.forceSync
                } finally {
                    states.lock.unlock()
                }
                if (shouldSync) {
                    val sync: suspend () -> Unit = { tracker.syncTriggers() }
                    // Clears the calling thread's interrupted status before blocking on the
                    // trigger sync.
                    Thread.interrupted()
                    runBlocking(EmptyCoroutineContext) { sync() }
                }
            }
        }

        var computed: Boolean
        do {
            computed = false
            // Only one computation runs at a time.
            if (isComputing.compareAndSet(false, true)) {
                var result: Any? = null
                try {
                    // isDirty is cleared before each query, so a change flagged during the query
                    // causes another pass; only the last pass's result is posted.
                    while (isDirty.compareAndSet(true, false)) {
                        try {
                            result = performQuery(database, true, false, computeFunction)
                        } catch (e: Exception) {
                            throw RuntimeException("Exception while computing database live data.", e)
                        }
                        computed = true
                    }

                    if (computed) {
                        postValue(result)
                    }
                } finally {
                    isComputing.set(false)
                }
            }
        } while (computed && isDirty.get())
    }

}
