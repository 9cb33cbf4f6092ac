/*
 * Fullscreen variant of VideoView. It inflates the shared video layout into itself and reports the
 * FULLSCREEN view holder, which the view model later passes to unbind.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.video.ui.common.view.VideoView
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoViewBinding

internal class VideoFullscreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {
    /**
     * Passing this view as the parent attaches the inflated layout directly to it.
     */
    override val binding = VideoViewBinding.inflate(LayoutInflater.from(context), this)
    override val viewHolder: AmaliaVideoViewHolder = AmaliaVideoViewHolder.FULLSCREEN
}
