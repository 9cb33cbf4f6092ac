/*
 * Two screen orientations; the provider treats anything not landscape as Portrait.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

internal enum class AmaliaDeviceOrientation {
    Landscape,
    Portrait
}
