/*
 * Interfaces and small holders used by Room-style transaction helpers. A Scope lends connections
 * and exposes its tracker, and the tracker can sync its triggers or refresh. HandlerBlock,
 * ScopeContextCoroutine and FunctionSink carry the work that runs on a connection. FunctionSink
 * lets a plain Kotlin lambda stand wherever an ActionSink is needed.
 */
package unnamed

/** A database's connection scope as Room's transaction helpers see it. */
interface Scope {
    /** Runs block (a transaction step) with a read-only or writable connection and gives its result. */
    suspend fun useConnection(isReadOnly: Boolean, block: Any): Any?

    /** The database's invalidation tracker. */
    fun tracker(): ScopeTracker
}

/** Room's invalidation tracker: sync brings its triggers up to date, refresh checks for changes. */
interface ScopeTracker {
    suspend fun sync()

    fun refresh()
}

/** Room's transaction types. */
enum class TransactionType {
    /**
     * SQLite's transaction modes: deferred takes locks on first access, and immediate takes the
     * write lock as the transaction begins.
     */
    DEFERRED,
    IMMEDIATE,
}

/** The block run inside a transaction: the handler, given the transaction's target. */
class HandlerBlock(val owner: Any?, val handler: ActionSink)

/** A suspend action that runs on a target (the connection it was given). */
abstract class SuspendActionImpl : SuspendAction {
    abstract fun target(): Any?
}

/** What a scoped database call works on (its repository). */
interface ScopeContext

/** A database call run with a connection of the scope (kind 0: read the repository). */
class ScopeContextCoroutine(
    val scope: Scope,
    val completion: Any?,
    val context: ScopeContext,
    val kind: Int,
)

/** An ActionSink over a Kotlin function. */
class FunctionSink(private val action: (Any?) -> Any?) : ActionSink {
    /**
     * Returns whatever the lambda returns, null included.
     */
    override fun accept(value: Any?): Any? = action(value)
}
