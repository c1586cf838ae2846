package unnamed

internal class AsyncStartCoroutine(
    private val handler: ActionSink,
    private val gate: Scope,
    private val isAsync: Boolean,
    private val isDeferred: Boolean,
) {
    /** The handler given as a Kotlin function (its owner is not kept). */
    constructor(owner: Any?, action: (Any?) -> Any?, gate: Scope, isAsync: Boolean, isDeferred: Boolean) :
        this(FunctionSink(action), gate, isAsync, isDeferred)

    suspend operator fun invoke(action: SuspendAction): Any? = this.run(action)

    /**
     * Without async the handler runs directly on the action's target.
     */
    suspend fun run(action: SuspendAction): Any? {
        if (!this.isAsync) {
            return this.handler.invoke((action as SuspendActionImpl).target())
        }

        val start = if (this.isDeferred) CoroutineStart2.DEFERRED else CoroutineStart2.IMMEDIATE

        // Tracker sync and refresh happen only for immediate starts outside an existing
        // transaction. Deferred starts return the owner untouched.
        if (!this.isDeferred) {
            if (!action.isInTransaction()) this.gate.tracker().sync()
        }

        val owner = action.withTransaction(start, HandlerBlock(null, this.handler))

        if (this.isDeferred) {
            return owner
        }

        if (!action.isInTransaction()) this.gate.tracker().refresh()
        return owner
    }
}
