package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The threads the tracking SDK works on: the main thread for lifecycle and listener calls, the IO
 * pool for config reads, fetches and tracker setup.
 */
object DispatcherProvider {
    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun background(): CoroutineDispatcher = Dispatchers.IO
}
