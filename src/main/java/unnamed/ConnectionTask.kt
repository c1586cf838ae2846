/*
 * Packages a handler and its flags, so invoking the task opens a connection from the scope and
 * runs a ConnectionBlock on it.
 */
package unnamed

class ConnectionTask(
    private val action: (Any?) -> Any?,
    private val scope: Scope,
    private val isReadOnly: Boolean,
    private val inTransaction: Boolean,
) {
    /**
     * The read-only flag goes both to useConnection and to the coroutine.
     */
    suspend operator fun invoke(): Any? {
        return scope.useConnection(
            isReadOnly,
            ConnectionBlock(null, action, scope, inTransaction, isReadOnly),
        )
    }
}
