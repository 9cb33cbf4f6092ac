package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed so a when over the playable types is exhaustive; each case must stay Parcelable because
 * the interface extends Parcelable. Only Podcast carries fields, all nullable, so a podcast may
 * arrive with any of them absent.
 */
sealed interface AmaliaAudioPlayableTypeData: Parcelable {
    /**
     * Contains metadata specific to podcast items.
     *
     * @property seriesName The name to display in the player.
     * @property seriesImage The image url to display in the player.
     * @property seriesId The unique id to distinct different series from each other.
     * @property episodeNumber The episode number to display in the player.
     * @property seriesEpisodeCount Total number of episodes in the series.
     */
    @Parcelize
    data class Podcast(
        val seriesName: String?,
        val seriesImage: String?,
        val seriesId: String?,
        val episodeNumber: Int?,
        val seriesEpisodeCount: Int?,
    ): AmaliaAudioPlayableTypeData

    /**
     * Contains no extra meta-data.
     */
    @Parcelize
    object Article: AmaliaAudioPlayableTypeData

    /**
     * Contains no extra meta-data.
     */
    @Parcelize
    object Radio: AmaliaAudioPlayableTypeData
}
