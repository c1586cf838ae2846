package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.FileInputStream

private suspend fun runStreamOnMain(
    stream: ChatStream,
    transcriptionDispatcher: CoroutineScope,
    chatActionHandler: ChatActionHandler
) {
    withContext(Dispatchers.Main.immediate) {
        // Each event is handled in the given scope's context before the next is collected, so
        // events are processed one at a time, in order.
        stream.collect { event ->
            withContext(transcriptionDispatcher.coroutineContext) {
                chatActionHandler.event(event)
            }
        }
    }
}
