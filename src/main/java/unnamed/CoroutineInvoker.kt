/*
 * A coroutine body run in some scope. It posts a full redraw of the adapter to the main looper and
 * returns Unit at once, without suspending.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Work started in the chat adapter's scope (kind 1: the adapter shows its messages anew on the main thread). */
class CoroutineInvoker(
    private val adapter: ChatAdapter,
    completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Posting keeps the adapter change on the main thread, whatever thread runs this body.
        Handler(Looper.getMainLooper()).post { adapter.notifyDataSetChanged() }
        return Unit
    }
}
