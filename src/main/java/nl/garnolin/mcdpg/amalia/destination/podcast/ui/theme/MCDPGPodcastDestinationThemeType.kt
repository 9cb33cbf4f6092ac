/*
 * Lists the two theme variants a destination can use, light and dark.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

enum class MCDPGPodcastDestinationThemeType {
    Light,
    Dark,
}
