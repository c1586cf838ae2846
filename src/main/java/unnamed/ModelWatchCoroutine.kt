/*
 * Runs a variant-0 ScopeContextCoroutine through the scope's useConnection with false, and returns
 * its result.
 */
package unnamed

class ModelWatchCoroutine(
    private val repository: ScopeContext,
    private val scope: Scope,
) {
    suspend operator fun invoke(): Any? {
        return scope.useConnection(
            false,
            ScopeContextCoroutine(scope, null, repository, 0),
        )
    }
}
