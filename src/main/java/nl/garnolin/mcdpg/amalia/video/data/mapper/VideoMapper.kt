/*
 * Turns playback inputs into player models: an ad tag URL, a direct video URL or a fetched
 * production each become an AmaliaVideoPlayable, and a production plus tracking data becomes an ad
 * tag request. The only state is the privacy handler, read on every ad request, so mapping calls
 * keep nothing between them. mapToAdRequest and mapToProductionPlayable both take a production,
 * and the latter also takes an optional ad tag URL. Ad-only and URL playables get the default
 * aspect ratio, the free auth level and no metadata.
 */
package nl.garnolin.mcdpg.amalia.video.data.mapper

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMediaId
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMetaData
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoScaling
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.MCDPGVideoPrivacyHandler
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AmaliaVideoAdTagRequest
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.data.utils.getPlayerSkinType
import nl.garnolin.mcdpg.amalia.video.data.utils.getPreferredStreamUrl

internal class VideoMapper(
    private val privacyHandler: MCDPGVideoPrivacyHandler
) {
    /**
     * Builds a playable that only shows an ad. The tag URL serves as both the media id and the ad
     * content, so two calls with the same tag URL give equal media ids.
     */
    fun mapToAdPlayable(
        adTagUrl: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters
    ): AmaliaVideoPlayable {
        return AmaliaVideoPlayable(
            mediaId = AmaliaVideoMediaId(adTagUrl),
            aspectRatio = AmaliaAspectRatio.DEFAULT,
            authLevel = AmaliaVideoAuthLevel.FREE,
            playableContent = AmaliaVideoPlayableContent.AdOnly(adTagUrl = adTagUrl),
            trackingParameters = trackingParameters,
            playbackOptions = playbackOptions,
        )
    }

    /**
     * Gathers production fields, tracking data and privacy state into one request. subsequentPlay
     * is passed through unchanged.
     */
    fun mapToAdRequest(
        subsequentPlay: Int,
        production: AmaliaVideoProduction,
        trackingParameters: AmaliaVideoTrackingParameters
    ): AmaliaVideoAdTagRequest {
        // Consent string and ad-free flag are read again on each call, so a change in consent
        // shows up in the next request built.
        val tcfString = privacyHandler.getTcf()
        val adFree = privacyHandler.getAdFree()

        // Fields taken from the production
        val isLive = production.live
        val producer = production.origin
        val durationMs = production.durationMs
        val adsEnabled = production.adsEnabled
        val shareUrl = production.shareUrl

        // From the tracking parameters
        val adProperties = trackingParameters.adProperties
        // adProperties may be null. Then dmoi is null here, and both user ids below are null too.
        val dmoi = adProperties?.dmoi
        val playerType = trackingParameters.playerPlaybackMode.id

        val playerSessionId = trackingParameters.playerSessionId.value

        // Comparing a nullable Boolean with true turns a missing flag into false. For example,
        // autoMute null gives automute false, and only an explicit true enables it.
        val playerOptions = with(production.options) {
            AmaliaVideoAdTagRequest.PlayerOptions(
                automute = this.autoMute == true, // default should be false
                autoplay = this.autoPlay == true, // default should be false
                sticky = this.sticky == true, // default should be false
            )
        }

        // The VideoProduction resources
        val channel = production.channel?.run {
            // Channel and show ids are turned into strings for the request resource, while the
            // video resource uses production.id as it is. A missing channel or show gives a null
            // resource.
            AmaliaVideoAdTagRequest.Resource(id = id.toString(), title = title)
        }
        val show = production.show?.run {
            AmaliaVideoAdTagRequest.Resource(id = id.toString(), title = title)
        }
        val video = AmaliaVideoAdTagRequest.Resource(
            id = production.id,
            title = production.title
        )

        // User stuff
        val user = trackingParameters.adProperties.run {
            // run is called on the nullable adProperties without a safe call, so a User object is
            // always built. When adProperties is null, both of its ids are null.
            AmaliaVideoAdTagRequest.User(
                advertisingId = this?.advertisingId,
                dmpId = this?.dmpId,
            )
        }

        return AmaliaVideoAdTagRequest(
            origin = producer,
            playerPlaybackMode = playerType,
            playerSessionId = playerSessionId,
            tcfString = tcfString,
            dmoi = dmoi,
            url = shareUrl,
            duration = durationMs,
            subsequentPlay = subsequentPlay,
            adsEnabled = adsEnabled,
            adFree = adFree,
            live = isLive,
            channel = channel,
            show = show,
            video = video,
            playerOptions = playerOptions,
            user = user
        )
    }

    @Throws(AmaliaVideoNoStreamsException::class)
    fun mapToProductionPlayable(
        adTagUrl: String?,
        production: AmaliaVideoProduction,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters,
        videoScaling: AmaliaVideoScaling
    ): AmaliaVideoPlayable {
        // Aspect ratio and auth level are converted from the production's raw values with from().
        // isLiveEvent is true only when a live event exists and has a start timestamp. This is
        // separate from isCurrentlyLive, which copies production.live.
        return AmaliaVideoPlayable(
            mediaId = AmaliaVideoMediaId(production.id),
            aspectRatio = AmaliaAspectRatio.from(production.aspectRatio),
            authLevel = AmaliaVideoAuthLevel.from(production.authLevel),
            playableContent = AmaliaVideoPlayableContent.Video(
                videoUrl = production.getPreferredStreamUrl(),
                adTagUrl = adTagUrl
            ),
            metaData = AmaliaVideoMetaData(
                productionId = production.id,
                title = production.title,
                subtitle = production.description,
                duration = production.durationMs,
                clickout = production.clickout,
                image = production.image,
                isBrandedContent = production.isBrandedContent,
                publicationTimestamp = production.publicationTimestampMs,
                isLiveEvent = production.liveEvent?.startDateTimestampMs != null,
                isCurrentlyLive = production.live
            ),
            trackingParameters = trackingParameters,
            playbackOptions = playbackOptions,
            skinType = production.getPlayerSkinType(),
            videoScaling = videoScaling
        )
    }

    /**
     * Mirrors mapToAdPlayable for a plain stream. The video URL becomes the media id and the
     * content, and no ad tag URL is passed.
     */
    fun mapToUrlPlayable(
        videoUrl: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters
    ): AmaliaVideoPlayable {
        return AmaliaVideoPlayable(
            mediaId = AmaliaVideoMediaId(videoUrl),
            aspectRatio = AmaliaAspectRatio.DEFAULT,
            authLevel = AmaliaVideoAuthLevel.FREE,
            playableContent = AmaliaVideoPlayableContent.Video(videoUrl = videoUrl),
            trackingParameters = trackingParameters,
            playbackOptions = playbackOptions,
        )
    }
}
