/*
 * Gives named coroutine dispatchers so callers need not touch Dispatchers directly. background()
 * and io() return the same IO pool, so work sent to either shares its threads.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The threads the SDKs work on: the main thread for lifecycle and listener calls, the IO pool for
 * config reads, fetches and tracker setup, the default pool for computation.
 */
object DispatcherProvider {
    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun background(): CoroutineDispatcher = Dispatchers.IO

    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun computation(): CoroutineDispatcher = Dispatchers.Default
}
