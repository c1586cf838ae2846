/*
 * invoke calls the view model's renameSession with the stored id and title and returns Unit
 * straight away, without ever suspending.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Gives the saved chat its new title (a block started in the view model's scope). */
class RenameSessionTask(
    private val viewModel: AppContext,
    private val sessionId: Long,
    private val title: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.renameSession(sessionId, title)
        return Unit
    }
}
