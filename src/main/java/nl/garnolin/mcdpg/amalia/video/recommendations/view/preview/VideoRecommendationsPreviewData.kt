package nl.garnolin.mcdpg.amalia.video.recommendations.view.preview

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendation
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsState
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsPlayerData
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsVideoDetails

/**
 * Each call builds a new recommendation with fixed placeholder values; the publication date is
 * placeholder text rather than a parseable date.
 */
internal fun getPreviewRecommendation() = AmaliaNewsRecommendation(
    production =
        AmaliaVideoProduction(
            productionId = "productionId",
            headline = AmaliaLoremIpsum.short,
            description = AmaliaLoremIpsum.short,
            publicationDate = AmaliaLoremIpsum.short,
            default = "default",
            aspectRatio = "16:9",
            access = "FREE",
            href = "https://www.publisher.example",
            image = Image(),
        ),
    shareInfo =
        ShareInfo(
            url = "https://www.publisher.example",
            headline = AmaliaLoremIpsum.short,
        ),
)

/**
 * The timestamp is taken when this is called, so each preview shows a publication time of roughly
 * now rather than a fixed value.
 */
internal fun getPreviewVideoDetails() = VideoRecommendationsVideoDetails(
    title = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    publicationTimestamp = System.currentTimeMillis(),
)

/**
 * Starts with the first of ten identical recommendations selected, so previews render a full list
 * without real data; previewIndex must stay within 0 to 9.
 */
internal fun getPreviewVideoRecommendationsContentState() = VideoRecommendationsState.ContentState(
    previewIndex = 0,
    videoRecommendationsPlayerData = getPreviewVideoRecommendationsPlayerData(),
    videoDetails = getPreviewVideoDetails(),
    videoRecommendations =
        AmaliaNewsRecommendations(
            recommendationId = "recommendationId",
            recommendations = List(10) { getPreviewRecommendation() },
        ),
)

/**
 * Reuses the production of the preview recommendation so the player data matches the listed items,
 * with autoplay on but click-to-play as the starting method.
 */
internal fun getPreviewVideoRecommendationsPlayerData() = VideoRecommendationsPlayerData(
    autoplayEnabled = true,
    production =
        getPreviewRecommendation().production,
    adProperties =
        MCDPGAdTrackingProperties(
            advertisingID = "advertisingId",
            cxSenseSegments = "cxsenseSeg",
            cxSenseSegmentsMapped = "cxsenseSegM",
            dmpID = "dmpId",
            dmoi = "dmoi",
        ),
    startingMethod =
        AmaliaVideoStartingMethod.ClickToPlay,
)
