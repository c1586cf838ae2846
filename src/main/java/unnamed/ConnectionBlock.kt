/*
 * Runs a handler against a database connection action, either directly or inside a transaction.
 * Writes start an immediate transaction and, when not already inside one, sync the gate's tracker
 * before and refresh it after. Reads start a deferred transaction and skip the tracker.
 * ConnectionTask builds one of these and passes it to useConnection.
 */
package unnamed

internal class ConnectionBlock(
    private val handler: ActionSink,
    private val gate: Scope,
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
) {
    /** The handler given as a Kotlin function (its owner is not kept). */
    constructor(owner: Any?, action: (Any?) -> Any?, gate: Scope, inTransaction: Boolean, isReadOnly: Boolean) :
        this(FunctionSink(action), gate, inTransaction, isReadOnly)

    suspend operator fun invoke(action: SuspendAction): Any? = this.run(action)

    /**
     * Outside a transaction the handler runs directly on the action's target.
     */
    suspend fun run(action: SuspendAction): Any? {
        if (!this.inTransaction) {
            return this.handler.invoke((action as SuspendActionImpl).target())
        }

        // A read-only block takes a deferred start, and a writing one takes an immediate start.
        val start = if (this.isReadOnly) TransactionType.DEFERRED else TransactionType.IMMEDIATE

        // Tracker sync and refresh happen only for immediate starts outside an existing
        // transaction. Deferred (read-only) starts return the result untouched.
        if (!this.isReadOnly) {
            if (!action.isInTransaction()) this.gate.tracker().sync()
        }

        // The handler runs inside the transaction through a HandlerBlock, and its result is
        // returned whichever way the transaction started.
        val result = action.withTransaction(start, HandlerBlock(null, this.handler))

        if (this.isReadOnly) {
            return result
        }

        // A nested write skips the refresh, just as it skipped the sync.
        if (!action.isInTransaction()) this.gate.tracker().refresh()
        return result
    }
}
