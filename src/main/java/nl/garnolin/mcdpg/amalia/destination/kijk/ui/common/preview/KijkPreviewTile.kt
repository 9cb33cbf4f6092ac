package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview

import java.time.Instant
import kotlin.time.Duration.Companion.minutes
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveTileData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPosterData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkResponsiveData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

/**
 * Duration is 30 minutes, i.e. 1,800,000 ms, the same value used by the responsive and square
 * previews.
 */
internal fun getPreviewKijkBarData() = AmaliaKijkBarData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    durationMillis = 30.minutes.inWholeMilliseconds,
    image = null,
    href = getPreviewKijkLink(),
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED
)

/**
 * Both timestamps are read at call time, so the tile starts now and stays archived for 60 seconds;
 * the preview is live only briefly after being built.
 */
internal fun getPreviewKijkLiveTileData() = AmaliaKijkLiveTileData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED,
    liveEventData = AmaliaKijkLiveEventData(
        startingAtTimestamp = Instant.now().toEpochMilli(),
        archivedUntilTimestamp = Instant.now().plusSeconds(60).toEpochMilli()
    ),
    image = null,
    href = getPreviewKijkLink()
)

internal fun getPreviewKijkPosterData() = AmaliaKijkPosterData(
    id = "showId",
    title = AmaliaLoremIpsum.short,
    action = "Nieuwe aflevering",
    image = null,
    href = getPreviewKijkLink()
)

/**
 * The only tile preview using FREE auth, so it renders the unlocked state while the other tiles
 * show SUBSCRIBED.
 */
internal fun getPreviewKijkResponseTileData() = AmaliaKijkResponsiveData(
    id = "id",
    isCircular = false,
    title = AmaliaLoremIpsum.short,
    durationMillis = 30.minutes.inWholeMilliseconds,
    image = null,
    href = getPreviewKijkLink(),
    authLevel = AmaliaVideoAuthLevel.FREE
)

/**
 * Reused as the item for carousel, grid and loadable-list previews, so changing it changes all
 * three.
 */
internal fun getPreviewKijkSquareData() = AmaliaKijkSquareData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    image = null,
    durationMillis = 30.minutes.inWholeMilliseconds,
    isFeatured = false,
    href = getPreviewKijkLink(),
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED
)
