package unnamed

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// The variant selects the task: 0 fetches credits, 1 reports them, 2 waits for a location fix, 3 and up run provider tasks on IO.
@Suppress("UNCHECKED_CAST")
class RequestLambda(private val appState: AppContext, private val variant: Byte) {
    suspend fun inv(): Any? {
        return when (variant.toInt()) {
            0 -> appState.delegate.fetchCredits(appState.settings.get("openrouter_api_key"))
            1 -> {
                // Credits are fetched on IO; the cast expects variant 0 to yield a Double or null.
                val credits = withContext(Dispatchers.IO) { RequestLambda(appState, 0).inv() } as Double?
                if (credits != null) {
                    // Four decimals in the default locale, e.g. 1.23456 becomes 1.2346.
                    val format = "%.4f".format(credits)
                    appState.liveData.post(StatusMessage("Remaining Credits: $format")) 
                } else
                    appState.liveData.post(StatusMessage("Failed to retrieve credits."))
                Unit
            }
            2 -> suspendCancellableCoroutine<Any?> { cont ->
                val ctx = appState.context.applicationContext
                val lm = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                if (!isGpsEnabled && !isNetEnabled) {
                    // Returns a message string instead of throwing.
                    cont.resume("Location is disabled on the device. Please enable it in settings.")
                    return@suspendCancellableCoroutine
                }

                val mainHandler = Handler(Looper.getMainLooper())
                val listener = LocationRequestListener(cont, appState, lm, mainHandler)

                val timeoutRunnable = LocationTimeout(lm, listener, cont, appState)
                // Runs after 30 seconds unless its callbacks are removed first.
                mainHandler.postDelayed(timeoutRunnable, 30_000L)

                try {
                    // GPS is preferred; only one provider is ever requested.
                    if (isGpsEnabled)
                        // A 1000 ms minimum interval and zero distance, so any movement qualifies.
                        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener)
                    else if (isNetEnabled)
                        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, listener)
                } catch (_: SecurityException) {
                    // Cancels the pending timeout so it cannot run after this resume.
                    mainHandler.removeCallbacksAndMessages(null)
                    cont.resume("Location permission denied during request.")
                }

                // On cancellation, stop both the timeout and location updates.
                cont.invokeOnCancellation {
                    mainHandler.removeCallbacksAndMessages(null)
                    lm.removeUpdates(listener)
                }
            }
            else -> withContext(Dispatchers.IO) { ProviderLambda(appState, (variant - 3).toByte()).inv() }
        }
    }
}
