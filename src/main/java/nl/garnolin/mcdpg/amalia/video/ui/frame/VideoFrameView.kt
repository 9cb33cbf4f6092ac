/*
 * Gives the VideoView base its inflated layout and the FRAME view-holder tag.
 */
package nl.garnolin.mcdpg.amalia.video.ui.frame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.video.ui.common.view.VideoView
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoViewBinding

internal class VideoFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VideoView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout is attached while the constructor runs.
     */
    override val binding: VideoViewBinding = VideoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The same FRAME holder that VideoFrameViewModel.onCleared unbinds from the player.
     */
    override val viewHolder: AmaliaVideoViewHolder = AmaliaVideoViewHolder.FRAME
}
