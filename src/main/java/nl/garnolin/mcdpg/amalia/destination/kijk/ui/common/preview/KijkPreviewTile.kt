/*
 * Builds sample data for the five Kijk tile types, each with a null image and linked through
 * getPreviewKijkLink. Durations are in milliseconds, so 30.minutes.inWholeMilliseconds is
 * 1,800,000. The square tile feeds the carousel, grid and paged list previews.
 */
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
 * Uses the SUBSCRIBED auth level, while the responsive tile uses FREE.
 */
internal fun getPreviewKijkBarData() = AmaliaKijkBarData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    duration = 30.minutes.inWholeMilliseconds,
    image = null,
    link = getPreviewKijkLink(),
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED
)

/**
 * Both timestamps are read at call time, so the tile starts now and ends 60 seconds later;
 * the preview is live only briefly after being built.
 */
internal fun getPreviewKijkLiveTileData() = AmaliaKijkLiveTileData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED,
    liveEvent = AmaliaKijkLiveEventData(
        startDateTime = Instant.now().toEpochMilli(),
        endDateTime = Instant.now().plusSeconds(60).toEpochMilli()
    ),
    image = null,
    link = getPreviewKijkLink()
)

/**
 * The poster carries a fixed label and a show id but no duration or auth level.
 */
internal fun getPreviewKijkPosterData() = AmaliaKijkPosterData(
    showId = "showId",
    title = AmaliaLoremIpsum.short,
    label = "Nieuwe aflevering",
    image = null,
    link = getPreviewKijkLink()
)

/**
 * Same fields and values as the bar data apart from the FREE auth level.
 */
internal fun getPreviewKijkResponseTileData() = AmaliaKijkResponsiveData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    duration = 30.minutes.inWholeMilliseconds,
    image = null,
    link = getPreviewKijkLink(),
    authLevel = AmaliaVideoAuthLevel.FREE
)

/**
 * isPlaying is false, so this is the not-playing square. The carousel, grid and loadable list
 * previews repeat it 10, 4 and 10 times.
 */
internal fun getPreviewKijkSquareData() = AmaliaKijkSquareData(
    id = "id",
    title = AmaliaLoremIpsum.short,
    image = null,
    duration = 30.minutes.inWholeMilliseconds,
    isPlaying = false,
    link = getPreviewKijkLink(),
    authLevel = AmaliaVideoAuthLevel.SUBSCRIBED
)
