/*
 * Turns the callback-based Firebase Messaging token request into a suspend call, with fetchToken
 * registering a TokenListener that resumes the waiting coroutine when the token task completes.
 */
package app.push2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Helper class to obtain the FCM token.
 */
class TokenFetcher {
    suspend fun fetchToken(): String = suspendCancellableCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenListener(cont))
    }

    private class TokenListener(private val cont: CancellableContinuation<String>) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            // A failed task resumes with an empty string instead of throwing, so callers must
            // treat an empty token as no token.
            val token = if (task.isSuccessful) task.result else ""
            // Nothing to clean up on cancellation.
            cont.resume(token!!) { _: Throwable -> }
        }
    }
}
