package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A saved chat's database work, started in the view model's scope. Variant 2 deletes the session
 * and always returns Unit; every other variant returns the query's result (0 the session's
 * messages, 1 the session).
 */
class DelayedCoroutine(
    private val owner: Any,
    private val timeout: Long,
    completion: Continuation<*>?,
    private val variant: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = run()

    fun run(): Any? {
        if (variant == 2.toByte()) {
            // The view model's database thread runs the delete and lists the chats again.
            (owner as ChatRepository).deleteSession(timeout)
            return Unit
        }
        val producer = (owner as ChatRepository).chatStore.dao() as ChatDaoImpl
        return producer.perform(
            ChatDataTask(timeout, variant),
            true,
            false,
        )
    }
}
