/*
 * Holds the default number of action bar slots, menu included.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

internal object PodcastEpisodeActionBarDefaults {
    const val MAX_BUTTONS = 2
}
