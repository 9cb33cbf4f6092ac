/*
 * Turns OkHttp's callback-based Call into a suspending call: it enqueues the request and resumes
 * with the response or the IOException, and cancelling the coroutine cancels the call.
 */
package http

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->

    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // A cancelled coroutine has already finished, so a failure that arrives after
            // cancellation is dropped.
            if (!continuation.isCancelled) {
                continuation.resumeWithException(e)

            }
        }

        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }
    })

    continuation.invokeOnCancellation {
        try {
            cancel()
        } catch (e: Throwable) {
            // failures while cancelling are ignored
        }
    }
}
