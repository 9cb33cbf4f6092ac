/*
 * Loads a URL into an ImageView with Glide, swallowing exceptions thrown while starting the load.
 */
package nl.garnolin.mcdpg.amalia.common.view.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadUrl(url: String) {
    try {
        Glide.with(this).load(url).into(this)
    } catch (exception: Exception) {
        // loading failures are ignored
    }
}
