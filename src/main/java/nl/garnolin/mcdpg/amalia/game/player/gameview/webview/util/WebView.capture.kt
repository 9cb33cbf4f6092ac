package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView

/**
 * Capture a bitmap of this WebView composite, the size of the WebView.
 */
internal fun WebView.capture(): Bitmap {
    // Create the bitmap the size of the WebView:
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
        draw(Canvas(bitmap))
    }
}
