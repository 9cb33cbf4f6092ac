package nl.garnolin.mcdpg.amalia.player.video.ext

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoScaling
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

/**
 * Key shared by toBundle and MediaItem.playable; both sides must use the same key or the playable
 * can no longer be read back from a MediaItem.
 */
private const val EXTRA_PLAYABLE = "playable"

/**
 * The ad tag URL configured for the [AmaliaVideoPlayable].
 */
val AmaliaVideoPlayable.adTagUrl: String?
    get() = when (val content = playableContent) {
        is AmaliaVideoPlayableContent.AdOnly -> content.adTagUrl
        is AmaliaVideoPlayableContent.Video -> content.adTagUrl
    }

/**
 * The AdsConfiguration for the ad tag if an [adTagUrl] was provided, null otherwise.
 */
val AmaliaVideoPlayable.adsConfiguration: MediaItem.AdsConfiguration?
    get() {
        val tag = adTagUrl ?: return null
        // A tag that does not parse as a URI yields null, so the item is built without ads rather
        // than failing.
        val uri = tag.toUriOrNull() ?: return null

        // The same URI serves as the ads id, so two playables with the same ad tag share one ads
        // id.
        return MediaItem.AdsConfiguration
            .Builder(uri)
            .setAdTagUri(uri)
            .setAdsId(uri)
            .build()
    }

/**
 * The [MediaMetadata] of the [AmaliaVideoPlayable].
 */
val AmaliaVideoPlayable.mediaMetadata: MediaMetadata
    get() {
        // A missing or unparsable image URL leaves the artwork unset; title and subtitle may also
        // be null.
        val image = metaData?.image?.getDefaultUrl()?.toUriOrNull()

        return MediaMetadata.Builder()
            .setTitle(metaData?.title)
            .setSubtitle(metaData?.subtitle)
            .setArtworkUri(image)
            .setExtras(this.toBundle())
            .build()
    }

/**
 * The playable, if it was set.
 */
val MediaItem.playable: AmaliaVideoPlayable?
    get() = this.mediaMetadata.extras?.let {
        // Returns null when the extras lack the key or hold another type, so items not built from
        // a playable give null.
        BundleCompat.getParcelable(
            it,
            EXTRA_PLAYABLE,
            AmaliaVideoPlayable::class.java
        )
    }

/**
 * Returns the [Player.RepeatMode] value corresponding to the currently configured [AmaliaVideoPlaybackOptions.loop].
 */
val AmaliaVideoPlayable.repeatMode: Int
    get() = when (this.playbackOptions.loop) {
        true -> Player.REPEAT_MODE_ONE
        else -> Player.REPEAT_MODE_OFF
    }

/**
 * Returns the [C.VideoScalingMode] corresponding to the currently configured [AmaliaVideoScaling].
 */
val AmaliaVideoPlayable.videoScalingMode: Int
    get() = when (this.videoScaling) {
        // DEFAULT and FIT both map to plain scale-to-fit; only CROP crops.
        AmaliaVideoScaling.DEFAULT -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        AmaliaVideoScaling.FIT -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        AmaliaVideoScaling.CROP -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

/**
 * The video url, if the video content has been set.
 */
val AmaliaVideoPlayable.videoUrl: String?
        get() = when (val content = playableContent) {
            is AmaliaVideoPlayableContent.Video -> content.videoUrl
            is AmaliaVideoPlayableContent.AdOnly -> null
        }

/**
 * Stored as a Parcelable under EXTRA_PLAYABLE; MediaItem.playable reads it back through
 * BundleCompat.
 */
fun AmaliaVideoPlayable.toBundle(): Bundle = bundleOf(EXTRA_PLAYABLE to this)
