/*
 * Loads fonts only asynchronously through a FontLoaderStrategy and hands the result back to
 * suspending callers. awaitLoad passes OptInSource to loadFontSuspend, which takes the query and
 * ttcIndex from a GoogleFontImpl. The coroutine stays suspended until FontLoadCallback resumes it
 * with the typeface or cancels it with an error.
 */
package font.google

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.core.provider.FontsContractCompat
import app.loader.FontSpec
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal object GoogleFontLoader : FontSpec.Loader {
    /**
     * A new Handler is built on every read, on the calling thread's Looper or, if that thread has
     * none, the main Looper.
     */
    private val handler: Handler
        get() = HandlerFactory.create(Looper.myLooper() ?: Looper.getMainLooper())

    override fun loadBlocking(context: Context, font: FontSpec): Typeface {
        // Always throws IllegalStateException, so callers must use awaitLoad.
        error("GoogleFont only support async loading: $font")
    }

    override suspend fun awaitLoad(context: Context, font: FontSpec): Typeface {
        return loadFontSuspend(context, font, OptInSource)
    }

    internal suspend fun loadFontSuspend(
        context: Context,
        font: FontSpec,
        loader: FontLoaderStrategy,
    ): Typeface {
        // Any other FontSpec fails with IllegalArgumentException before a request is made.
        require(font is GoogleFontImpl) { "Only GoogleFontImpl supported (actual $font)" }

        val query = font.query
        val ttcIndex = font.ttcIndex

        return suspendCancellableCoroutine { cont ->
            loader.requestFont(context, query, ttcIndex, handler, FontLoadCallback(cont, font))
        }
    }

    private class FontLoadCallback(
        private val continuation: CancellableContinuation<Typeface>,
        private val font: FontSpec,
    ) : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRequestFailed(reason: Int) {
            // Cancelling with this exception makes the suspended caller throw it.
            continuation.cancel(
                IllegalStateException(
                    "Failed to load $font (reason=$reason, ${ArticleDetailState.describeFailure(reason)})",
                ),
            )
        }

        override fun onTypefaceRetrieved(typeface: Typeface) {
            continuation.resume(typeface)
        }
    }
}
