/*
 * Composable hook that gives a Painter for an image URL, which may be null, and reports success
 * through a callback.
 */
package app.nativead

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Gives the painter for a native ad image; onSuccess is told once the image has loaded.
 */
interface ImagePainterProvider {
    @Composable
    fun provide(
        context: Context,
        url: String?,
        onSuccess: (Boolean) -> Unit,
    ): Painter
}
