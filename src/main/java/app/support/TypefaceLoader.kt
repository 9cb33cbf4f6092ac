package app.support

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import ads.device.FontResources

/**
 * Utility for loading fonts either from local assets or via Google Fonts Provider.
 *
 * This loader first attempts to load the font from the `assets/fonts` directory.
 * If not found, it falls back to loading the font from the Google Fonts provider.
 * The result is delivered via a callback.
 *
 * Usage:
 * ```
 * TypefaceLoader.loadTypeface(context, "Roboto-Regular.ttf") { typeface ->
 *     textView.typeface = typeface
 * }
 * ```
 */
object TypefaceLoader {

    /**
     * Provider certificates let FontsContractCompat verify the Google Fonts provider package.
     */
    private val requestFlags = FontResources.certificates

    /**
     * A lazily initialized handler used for Google Fonts background callbacks.
     */
    private val handler by lazy {
        // One thread is started on first remote request and never quit. Every later request reuses
        // it.
        val handlerThread = HandlerThread("fonts")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * Custom callback wrapper for Google Fonts.
     *
     * Handles the success or failure of typeface requests.
     *
     * @param callback Lambda to be invoked with the loaded Typeface.
     */
    class TypefaceCallback(val callback: (Typeface) -> Unit) : FontRequestCallback() {
        /**
         * Failure is only logged; the caller's callback is never invoked, so no typeface arrives.
         */
        override fun onTypefaceRequestFailed(reason: Int) {
            Log.e("TypefaceHelper", "Typeface Request Failed: $reason")
        }

        override fun onTypefaceRetrieved(typeface: Typeface) {
            Log.d("TypefaceHelper", "Typeface Loaded: $typeface")
            callback.invoke(typeface)
        }
    }

    /**
     * Loads a typeface from local assets or Google Fonts if not found locally.
     *
     * @param context Context used to access assets or resources.
     * @param fontName Font file or name (e.g., `Roboto-Regular.ttf` or a Google font name).
     * @param onTypefaceLoaded Callback invoked with the loaded Typeface.
     */
    fun loadTypeface(context: Context, fontName: String?, onTypefaceLoaded: (Typeface) -> Unit) {
        // A null name returns without ever calling onTypefaceLoaded.
        if (fontName == null) return
        // Only exact file names directly under assets/fonts match, extension included.
        val assetList = context.assets.list("fonts")
        if (assetList?.contains(fontName) == true) {
            // The asset path completes synchronously, calling back before loadTypeface returns.
            val typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
            onTypefaceLoaded(typeface)
        } else {
            // Provider query format, e.g. name=Roboto.
            val query = "name=$fontName"
            FontsContractCompat.requestFont(
                context,
                FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, requestFlags),
                TypefaceCallback(onTypefaceLoaded),
                handler
            )
        }
    }
}
