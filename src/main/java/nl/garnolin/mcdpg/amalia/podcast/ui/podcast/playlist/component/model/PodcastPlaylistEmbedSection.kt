/*
 * Two-valued choice of embed section; the embed state defaults to Main.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

enum class PodcastPlaylistEmbedSection {
    Main,
    Description
}
