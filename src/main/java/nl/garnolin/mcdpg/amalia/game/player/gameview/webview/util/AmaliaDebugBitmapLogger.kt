/*
 * Single-method callback that receives a titled, captioned bitmap for debug logging.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

public fun interface AmaliaDebugBitmapLogger {
    public fun logBitmap(title: String, text: String, bitmap: Bitmap)
}
