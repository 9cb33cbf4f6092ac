/*
 * Turns an audio playable into a playback history row, choosing both the history key and a source
 * label from the playable's type. getKey hands the media id to the key provider method for that
 * type, and toHistoryEntity combines that key with the label and the display fields.
 */
package nl.garnolin.mcdpg.amalia.player.audio.mapping

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType

internal class AudioPlayableHistoryMapper(
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
) {
    /**
     * The when has no else branch, so a new playback type fails to compile here and in getKey
     * until it is given a label and a key.
     */
    private fun getSourceType(playable: AmaliaAudioPlayable): String {
        return when (playable.type) {
            AmaliaAudioPlaybackType.Radio -> "radio"
            AmaliaAudioPlaybackType.Podcast -> "podcast"
            AmaliaAudioPlaybackType.Article -> "article_audio"
        }
    }

    fun getKey(playable: AmaliaAudioPlayable): String {
        return when (playable.type) {
            AmaliaAudioPlaybackType.Radio -> playerHistoryKeyProvider.getKeyRadio(playable.mediaId)
            AmaliaAudioPlaybackType.Podcast -> playerHistoryKeyProvider.getKeyPodcast(playable.mediaId)
            AmaliaAudioPlaybackType.Article -> playerHistoryKeyProvider.getKeyArticle(playable.mediaId)
        }
    }

    /**
     * Null title, subtitle and image url become empty strings, and lastModified is set to the
     * current wall-clock time, so each call stamps a fresh time.
     */
    fun toHistoryEntity(playable: AmaliaAudioPlayable): HistoryEntity {
        return HistoryEntity(
            key = getKey(playable),
            mediaId = playable.mediaId,
            sourceType = getSourceType(playable),
            title = playable.title ?: "",
            subtitle = playable.subtitle ?: "",
            poster = playable.imageUrl ?: "",
            lastModified = System.currentTimeMillis(),
            isPremium = playable.isPremium,
        )
    }
}
