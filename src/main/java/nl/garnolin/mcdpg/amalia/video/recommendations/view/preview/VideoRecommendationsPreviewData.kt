/*
 * Builds placeholder recommendation data for composable previews, with no network or storage. The
 * content state joins the player data, the video details and a list of recommendations, and the
 * player data takes its production from a newly built recommendation. The functions keep no shared
 * state, so they can be called in any order and each call makes new objects.
 */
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
 * Each call builds a new recommendation with fixed placeholder values.
 */
internal fun getPreviewRecommendation() = AmaliaNewsRecommendation(
    production =
        AmaliaVideoProduction(
            id = "productionId",
            title = AmaliaLoremIpsum.short,
            origin = "origin",
            description = AmaliaLoremIpsum.short,
            aspectRatio = "16:9",
            playerSkin = "default",
            authLevel = "FREE",
            shareUrl = "https://www.publisher.example",
            image = Image(),
        ),
    shareInfo =
        ShareInfo(
            url = "https://www.publisher.example",
            title = AmaliaLoremIpsum.short,
        ),
)

/**
 * The timestamp is read from the system clock on each call, so it is never null here and two calls
 * can produce details that differ.
 */
internal fun getPreviewVideoDetails() = VideoRecommendationsVideoDetails(
    title = AmaliaLoremIpsum.short,
    description = AmaliaLoremIpsum.long,
    publicationTimestamp = System.currentTimeMillis(),
)

/**
 * Starts with the first of ten identical recommendations selected, so previews render a full list
 * without real data; currentVideoIndex must stay within 0 to 9.
 */
internal fun getPreviewVideoRecommendationsContentState() = VideoRecommendationsState.ContentState(
    currentVideoIndex = 0,
    playerData = getPreviewVideoRecommendationsPlayerData(),
    videoDetails = getPreviewVideoDetails(),
    recommendations =
        AmaliaNewsRecommendations(
            recommendationId = "recommendationId",
            productions = List(10) { getPreviewRecommendation() },
        ),
)

/**
 * Autoplay is enabled even though the starting method is ClickToPlay. The production is a separate
 * instance with the same placeholder values as the recommendations in the content state, and every
 * ad tracking field is a fixed string.
 */
internal fun getPreviewVideoRecommendationsPlayerData() = VideoRecommendationsPlayerData(
    autoplayEnabled = true,
    production =
        getPreviewRecommendation().production,
    adProperties =
        MCDPGAdTrackingProperties(
            advertisingId = "advertisingId",
            cxsenseSeg = "cxsenseSeg",
            cxsenseSegM = "cxsenseSegM",
            dmpId = "dmpId",
            dmoi = "dmoi",
        ),
    startingMethod =
        AmaliaVideoStartingMethod.ClickToPlay,
)
