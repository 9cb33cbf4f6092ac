/*
 * Holds orientation and tablet flag, deriving convenience booleans once at construction; exactly
 * one orientation flag is true.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

internal data class AmaliaDeviceInfo(
    val orientation: AmaliaDeviceOrientation,
    val isTablet: Boolean
) {
    val isLandscape = orientation == AmaliaDeviceOrientation.Landscape
    val isPortrait = orientation == AmaliaDeviceOrientation.Portrait
    val isPhone = !isTablet
}
