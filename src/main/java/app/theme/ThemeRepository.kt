/*
 * Fetches the theme map on an injectable dispatcher, IO by default, and wraps the response or any
 * thrown Exception in a Result, so callers receive failures as values instead of exceptions.
 */
package app.theme

import app.network.api.NetworkApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ThemeSource {
    override suspend fun fetchTheme(): Result<Map<String, Any>> = withContext(dispatcher) {
        try {
            Result.success(NetworkApi.getThemeService().fetchTheme())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.failure(exception)
        }
    }
}
