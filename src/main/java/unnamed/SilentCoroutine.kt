package unnamed

class SilentCoroutine(
    private val action: (Any?) -> Any?,
    private val scope: Scope,
    private val enabled: Boolean,
    private val silent: Boolean,
) {
    /**
     * The enabled flag goes both to useConnection and to the coroutine.
     */
    suspend operator fun invoke(): Any? {
        return scope.useConnection(
            enabled,
            AsyncStartCoroutine(null, action, scope, silent, enabled),
        )
    }
}
