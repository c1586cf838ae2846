/*
 * Room-style live-data support for the app database: per-database table trackers and coroutine
 * scopes, running queries with or without a transaction, and weakly held table observers.
 * TrackerImplementation gives each table name a fixed index and keeps an observer-count array
 * alongside the names, guarded by one lock. TableTracker owns that state and the observer map.
 * Trackers and scopes are cached per database in weak maps, so an unreferenced database drops its
 * entries. TaskRunnable recomputes a live data off the main thread after its tables change.
 */
package unnamed

import androidx.lifecycle.LiveData

import io.github.tellerix.oxproxion.AppDatabase
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** The live data a database hands out and keeps while they are observed. */
class LiveDataContainer {
    /**
     * The set compares by identity, so two live data that are equal by equals still count as
     * separate entries.
     */
    val liveDataSet: MutableSet<LiveData<*>> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())
}

/** A database query computed for a live data. */
fun interface QueryFunction {
    fun compute(): Any?
}

/** Runs the query, inside a transaction when asked (the read-only flag is a hint only). */
fun performQuery(database: AppDatabase, isReadOnly: Boolean, inTransaction: Boolean, query: QueryFunction): Any? =
    if (inTransaction) database.runInTransaction<Any?> { query.compute() } else query.compute()

/** An observer of some tables of the database. */
abstract class TableObserver(val tables: Array<String>)

/** An observer held weakly, so registering it does not keep its live data alive. */
class WeakTableObserver(val tracker: TableTracker, observer: TableChangeObserver) : TableObserver(observer.tableNames) {
    // Only a weak reference to the observer is kept, so once nothing else holds it, the observer
    // can be collected and get() returns null.
    val reference = java.lang.ref.WeakReference(observer)
}

/** A registered observer with the ids and names of its tables. */
class TableObserverWrapper(val observer: TableObserver, val tableIds: IntArray, val tableNames: Array<String>)

/** How many observers each table has, and whether the triggers must be synced. */
class TableStates {
    /**
     * Guards observerCounts, needsSync and forceSync; resolveTables and syncTriggers both take it
     * before touching them.
     */
    val lock = ReentrantLock()
    /**
     * Indexed by table id; it starts empty and is grown with copyOf to the table count, so new
     * slots start at zero.
     */
    var observerCounts = LongArray(0)
    var needsSync = false
    var forceSync = false
}

/** The tables the tracker knows, by id (a table gets the next id the first time it is named). */
class TrackerImplementation {
    /**
     * A table's id is its index in this list; names are only ever appended, so an id never changes
     * once given.
     */
    private val tableNames = ArrayList<String>()
    val tableStates = TableStates()

    /** The names (lower case) of the given tables with their ids. */
    fun resolveTables(names: Array<String>): Pair<Array<String>, IntArray> {
        // Lower-casing first makes USERS and users the same table with the same id.
        val resolved = names.map { it.lowercase() }.toTypedArray()
        tableStates.lock.lock()
        try {
            // Example: with only a known, resolving [A, b] gives ids [0, 1] and appends b, growing
            // observerCounts to length 2 while keeping a's stored count.
            val ids = IntArray(resolved.size) { index ->
                var id = tableNames.indexOf(resolved[index])
                if (id < 0) {
                    tableNames.add(resolved[index])
                    id = tableNames.size - 1
                    // Grown while the lock is held, so the array length always equals the number
                    // of known tables.
                    tableStates.observerCounts = tableStates.observerCounts.copyOf(tableNames.size)
                }
                id
            }
            // The names and ids come back in the same order as the names passed in.
            return resolved to ids
        } finally {
            tableStates.lock.unlock()
        }
    }
}

/** A database's invalidation tracker as its live data see it. */
class TableTracker {
    val implementation = TrackerImplementation()
    /**
     * observerMap has its own lock, separate from the table-states lock; the map goes from a
     * registered observer to its wrapper.
     */
    val observerMapLock = ReentrantLock()
    val observerMap = HashMap<TableObserver, TableObserverWrapper>()

    /** Brings the change triggers up to date with the observed tables; nothing is pending after it. */
    suspend fun syncTriggers() {
        // Clears both pending flags under the table-states lock, so a later check sees no sync
        // outstanding.
        val states = implementation.tableStates
        states.lock.lock()
        try {
            states.needsSync = false
            states.forceSync = false
        } finally {
            states.lock.unlock()
        }
    }
}

/**
 * Weak keys let an unreferenced database be collected together with its tracker and scope; all
 * access goes through synchronized(DatabaseParts) because WeakHashMap is not thread-safe.
 */
private object DatabaseParts {
    val trackers = WeakHashMap<AppDatabase, TableTracker>()
    val scopes = WeakHashMap<AppDatabase, CoroutineScope>()
}

/** Whether the database is open. */
fun AppDatabase.isOpenInternal(): Boolean = isOpen

/** The dispatcher of the database's transaction executor. */
fun AppDatabase.transactionDispatcher(): CoroutineContext = transactionExecutor.asCoroutineDispatcher()

/** The database's table tracker (made once per database). */
fun AppDatabase.invalidation(): TableTracker = synchronized(DatabaseParts) {
    // getOrPut under the lock means two threads asking at once get the same tracker.
    DatabaseParts.trackers.getOrPut(this) { TableTracker() }
}

/** The scope the database's background work runs in (made once per database). */
val AppDatabase.coroutineScope: CoroutineScope
    get() = synchronized(DatabaseParts) {
        // SupervisorJob stops one failing child from cancelling the others; the work runs on
        // Dispatchers.IO.
        DatabaseParts.scopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    }

/** Kind 10: recomputes a database live data in the background after its tables changed. */
class TaskRunnable(private val target: DatabaseLiveData, private val kind: Byte) : Runnable {
    override fun run() {
        // Each run launches in a fresh Dispatchers.IO scope, not the database's cached scope, so
        // the recompute has no parent job to be cancelled with.
        CoroutineScope(Dispatchers.IO).launch { target.computeValue() }
    }
}
