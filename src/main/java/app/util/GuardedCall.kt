/*
 * Turns a failing suspend call into a null result plus a logged warning.
 */
package app.util

import ads.device.Logger2
import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] and gives null instead of its failure (logged); cancellation still propagates. */
suspend fun <T> guardedCall(block: suspend () -> T?): T? = try {
    block()
} catch (e: CancellationException) {
    // Rethrowing keeps the coroutine cancelled, because the Exception branch below would otherwise
    // turn cancellation into null.
    throw e
} catch (e: Exception) {
    Logger2.logWarning("call failed: $e", e)
    null
}
