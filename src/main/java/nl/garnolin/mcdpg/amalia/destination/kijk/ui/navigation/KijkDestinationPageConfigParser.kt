/*
 * Maps a mountpoint to the page config, a mountpoint plus wall type, that routes carry. When no
 * mountpoint is known it falls back to a default config derived from the destination type given at
 * construction.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import androidx.annotation.Keep

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationType

@Keep
class KijkDestinationPageConfigParser(mountpoint: MCDPGKijkDestinationType) {

    /**
     * The destination type has only PLAY and VIDEOS cases, so the default config never uses
     * LIVE_SPORT or VIDEO.
     */
    private val defaultMountpoint = when (mountpoint) {
        MCDPGKijkDestinationType.PLAY -> AmaliaKijkMountpoint.PLAY
        MCDPGKijkDestinationType.VIDEOS -> AmaliaKijkMountpoint.VIDEOS
    }

    private val defaultWallType = AmaliaKijkWallType.MID_FORM

    val defaultConfig = AmaliaKijkPageConfig(
        mountpoint = defaultMountpoint,
        wallType = defaultWallType
    )

    /**
     * The path match here is exact and case-sensitive, unlike the case-insensitive segment match
     * in the link parser; an unknown or null path gives defaultConfig.
     */
    fun fromMountpoint(mountpoint: String?) = fromMountpoint(
        AmaliaKijkMountpoint.entries.find { it.path == mountpoint }
    )

    /**
     * PLAY and VIDEOS share the MID_FORM wall; VIDEO alone uses SHORT_FORM and LIVE_SPORT uses
     * LIVE.
     */
    fun fromMountpoint(mountpoint: AmaliaKijkMountpoint?) = when (mountpoint) {
        null -> defaultConfig
        AmaliaKijkMountpoint.LIVE_SPORT -> AmaliaKijkPageConfig(
            mountpoint = AmaliaKijkMountpoint.LIVE_SPORT,
            wallType = AmaliaKijkWallType.LIVE
        )

        AmaliaKijkMountpoint.PLAY -> AmaliaKijkPageConfig(
            mountpoint = AmaliaKijkMountpoint.PLAY,
            wallType = AmaliaKijkWallType.MID_FORM
        )

        AmaliaKijkMountpoint.VIDEO -> AmaliaKijkPageConfig(
            mountpoint = AmaliaKijkMountpoint.VIDEO,
            wallType = AmaliaKijkWallType.SHORT_FORM
        )

        AmaliaKijkMountpoint.VIDEOS -> AmaliaKijkPageConfig(
            mountpoint = AmaliaKijkMountpoint.VIDEOS,
            wallType = AmaliaKijkWallType.MID_FORM
        )
    }
}
