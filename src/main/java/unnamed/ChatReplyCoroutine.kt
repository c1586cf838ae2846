/*
 * Holds the state for one of two suspended jobs and runs it once. With kind 2 it runs a block in a
 * database transaction context on the caller's dispatcher, then resumes the waiting continuation
 * with the block's result. Any other kind turns a failed request's error body into the assistant's
 * reply text and stores that text in the shared value. It then puts the reply into the
 * repository's message list.
 */
package unnamed

import androidx.room.RoomDatabase
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive

/**
 * kind selects the path: 0 reads the body from ApiErrorException, 2 is the transaction job, and
 * any other value reads it from StreamErrorException.
 */
class ChatReplyCoroutine private constructor(
    private val kind: Byte,
    private val error: Throwable?,
    private val preference: SharedValue?,
    private val repository: ChatRepository?,
    private val chat: ChatMessage2?,
    private val database: RoomDatabase?,
    private val continuation: CancellableContinuation<Any?>?,
    private val block: (suspend CoroutineScope.() -> Any?)?
) {
    constructor(
        error: Throwable,
        preference: SharedValue,
        repository: ChatRepository,
        chat: ChatMessage2?,
        kind: Byte
    ) : this(kind, error, preference, repository, chat, null, null, null)

    constructor(
        database: RoomDatabase,
        continuation: CancellableContinuation<Any?>,
        block: suspend CoroutineScope.() -> Any?
    ) : this(2, null, null, null, null, database, continuation, block)

    suspend fun run(scope: CoroutineScope) {
        if (kind.toInt() == 2) {
            // Runs the block on the scope's dispatcher inside a transaction context and hands its result on
            val dispatcher = scope.coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
            val dispatcherContext = dispatcher + TransactionContextElement(dispatcher)
            val transactionContext =
                dispatcherContext + ThreadLocalContextElement(dispatcherContext, database!!.suspendingTransactionId)
            // An exception from block propagates out of withContext, so the continuation is
            // resumed only when the block succeeds.
            val result = withContext(transactionContext, block!!)
            continuation!!.resume(result)
            return
        }

        val repo = repository!!
        val ref = preference!!
        try {
            val body = if (kind.toInt() == 0) {
                (error as ApiErrorException).body
            } else {
                (error as StreamErrorException).body
            }
            val errText = repo.htmlLineText(readBodyText(body, Charsets.UTF_8))
            ref.value = "**Error:**\n---\n$errText"
        } catch (e: Exception) {
            // The previously set text stays when the error body cannot be read
        }

        val assistantMsg = ChatMessage2(
            role = "assistant",
            content = JsonPrimitive(ref.value as String?)
        )

        val msg = chat
        val flow = repo.messages
        val current = flow.value
        // The update works on a copy that is then assigned back, so the old list object is left
        // unchanged.
        val msgs: MutableList<ChatMessage2> = if (current != null) ArrayList(current) else ArrayList()
        if (msg != null) {
            // The reply replaces the given message where it is found; if it is not found, only the
            // copy is stored. With no message given, the reply is appended.
            val ix = ChatRepository.indexOfMessage(msgs, msg)
            if (ix != -1) {
                msgs[ix] = assistantMsg
            }
        } else {
            msgs.add(assistantMsg)
        }
        flow.value = msgs
    }
}
