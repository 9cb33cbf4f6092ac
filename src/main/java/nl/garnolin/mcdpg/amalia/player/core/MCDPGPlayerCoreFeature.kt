/*
 * Lists the optional player core features that a featureProvider can return.
 */
package nl.garnolin.mcdpg.amalia.player.core

public enum class MCDPGPlayerCoreFeature {
    HlsSubtitles,
    VideoQualitySwitch,
}
