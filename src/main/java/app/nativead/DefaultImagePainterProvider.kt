/*
 * Builds a Coil image request for a possibly null URL and returns a painter that loads it
 * asynchronously. The request scales to fill its target and carries a listener that reports a
 * successful load through the callback; start, cancel and error events do nothing. Hardware
 * bitmaps are turned off whenever Espresso can be loaded.
 */
package app.nativead

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.test.espresso.Espresso
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

class DefaultImagePainterProvider : ImagePainterProvider {
    companion object {
        // Hardware bitmaps are disabled when Espresso is on the classpath
        private val espressoAvailable = lazy {
            // Touching the class literal makes the JVM resolve Espresso, and if it cannot be found
            // the throwable is caught and the check yields false. lazy runs this once and caches
            // the answer.
            try {
                Espresso::class.java
                true
            } catch (e: Throwable) {
                false
            }
        }
        private fun isAvailable(): Boolean {
            return espressoAvailable.value
        }
    }

    @Composable
    override fun provide(
        context: Context,
        url: String?,
        onSuccess: (Boolean) -> Unit
    ): Painter {
        val imageRequest = ImageRequest.Builder(context)
            .allowHardware(!isAvailable())
            .scale(Scale.FILL)
            .data(url)
            .listener(LoadListener(onSuccess))
            .build()
        return rememberAsyncImagePainter(model = imageRequest)
    }

    class LoadListener(
        private val onSuccess: (Boolean) -> Unit
    ) : ImageRequest.Listener {

        override fun onStart(request: ImageRequest) {
        }

        override fun onCancel(request: ImageRequest) {
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // The callback only ever receives true, and failed loads do not invoke it.
            onSuccess.invoke(true)
        }
    }
}
