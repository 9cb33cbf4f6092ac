/*
 * Builds shared sample values that the tile and widget preview builders in this package reuse, so
 * their items point at one example internal link and share one page config and one video
 * production. Each function constructs a new value on every call, and the live event data reads
 * the system clock, so its timestamps move forward with each call.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview

import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * getPreviewKijkLink wraps this link, and the player preview uses it directly as its autoplay-next
 * target.
 */
internal fun getPreviewKijkInternalLink() = AmaliaKijkNavLink.Internal("https://publisher.example/")

internal fun getPreviewKijkLink() = AmaliaKijkLink("Bekijk alle", getPreviewKijkInternalLink())

internal fun getPreviewKijkLiveEventData(): AmaliaKijkLiveEventData {
    val now = Clock.System.now()
    val startTime = now.plus(1.days)
    val endTime = startTime.plus(3.hours)
    val archiveEndTime = endTime.plus(6.hours)
    // startDateTime receives endTime, not startTime, so the event in the preview starts 1
    // day 3 hours from now and ends 6 hours after that.
    return AmaliaKijkLiveEventData(
        startDateTime = endTime.toEpochMilliseconds(),
        endDateTime = archiveEndTime.toEpochMilliseconds()
    )
}

/**
 * The hero and link bar previews both reuse this config.
 */
internal fun getPreviewKijkPageConfig() = AmaliaKijkPageConfig(
    mountpoint = AmaliaKijkMountpoint.PLAY,
    wallType = AmaliaKijkWallType.MID_FORM
)

/**
 * Image() with no arguments gives an empty image, and the player preview embeds this production.
 */
internal fun getPreviewVideoProduction() = AmaliaVideoProduction(
    id = "id",
    title = AmaliaLoremIpsum.short,
    origin = "origin",
    description = AmaliaLoremIpsum.short,
    aspectRatio = "16:9",
    playerSkin = "brand",
    authLevel = "free",
    shareUrl = "https://publisher.example/",
    image = Image()
)
