/*
 * Each call makes a new VideoView bound to the given context.
 */
package factory

import android.content.Context
import android.widget.VideoView

/** Makes the view a video ad plays in. */
object VideoViewFactory {
    fun create(context: Context): VideoView = VideoView(context)
}
