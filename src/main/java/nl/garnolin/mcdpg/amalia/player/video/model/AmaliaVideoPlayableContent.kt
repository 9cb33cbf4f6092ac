/*
 * Parcelable choice of what to play: a video with an optional ad tag, or an ad by itself.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AmaliaVideoPlayableContent : Parcelable {
    @Parcelize
    data class Video(
        val videoUrl: String,
        val adTagUrl: String? = null,
    ) : AmaliaVideoPlayableContent

    @Parcelize
    data class AdOnly(
        val adTagUrl: String,
    ) : AmaliaVideoPlayableContent
}
