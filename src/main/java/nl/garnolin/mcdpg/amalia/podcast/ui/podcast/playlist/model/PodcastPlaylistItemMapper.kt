/*
 * Turns data-layer playlist episodes into UI row data, keeping each episode's list position as its
 * index. Dates use the SDK settings' locale, the premium icon comes from the current theme, and
 * every row starts in the Stopped play state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylistEpisode
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

internal class PodcastPlaylistItemMapper(
    private val amaliaSdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule,
) {
    // A completed episode always counts as fully played
    private fun AmaliaPodcastPlaylistEpisode.getProgressFraction(): Float =
        takeIf { it.isCompleted }?.let { 1f } ?: playthroughFraction

    /**
     * Formats the publication timestamp as a date string in the locale taken from the SDK
     * settings.
     */
    private fun AmaliaPodcastEpisode.getPublishedDate(): String =
        publicationTimeStampMillis.toDisplayDateString(amaliaSdkSettings.formatLocale)

    /**
     * Combines the duration converted by toMinutes with the published date, giving text of the
     * form "N min • date".
     */
    private fun AmaliaPodcastEpisode.getSubtitle(): String =
        "${durationMillis.toMinutes()} min • ${getPublishedDate()}"

    private fun mapToItem(
        index: Int,
        episode: AmaliaPodcastPlaylistEpisode,
    ): PodcastPlaylistItemData {
        val podcastEpisode = episode.podcastEpisode
        return PodcastPlaylistItemData(
            index = index,
            id = podcastEpisode.mcId,
            title = podcastEpisode.title,
            subtitle = podcastEpisode.getSubtitle(),
            lastModified = episode.lastModified,
            progressFraction = episode.getProgressFraction(),
            isPremium = podcastEpisode.contentAccessCategory.isPremium(),
            playState = PodcastPlaylistItemData.PlayState.Stopped,
            premiumResId = themeModule.theme.icons.premium,
        )
    }

    /**
     * mapIndexed passes each element's zero-based position as the index, so the first episode gets
     * index 0, and an empty list yields an empty list.
     */
    fun mapToItems(episodes: List<AmaliaPodcastPlaylistEpisode>): List<PodcastPlaylistItemData> =
        episodes.mapIndexed(::mapToItem)
}
