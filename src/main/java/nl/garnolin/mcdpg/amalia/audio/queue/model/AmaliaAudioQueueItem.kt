/*
 * Models one entry in the audio queue as one of four variants. Each variant exposes the same
 * queueId, imageUrl, title and isPremium fields, so queue code can treat entries alike. Some
 * variants take these values as constructor parameters, while others read them from the object
 * they wrap.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.model

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

sealed interface AmaliaAudioQueueItem {
    val imageUrl: String
    val queueId: String
    val title: String
    val isPremium: Boolean

    data class ElveNiaId(
        val mcId: String,
        override val imageUrl: String,
        override val title: String,
        override val isPremium: Boolean
    ) : AmaliaAudioQueueItem {
        override val queueId = mcId
    }
    data class ElveNiaMetadata(
        val metadata: MCDPGElveNiaMetadata
    ) : AmaliaAudioQueueItem {
        /**
         * The article URN serves as this entry's queue key.
         */
        override val queueId = metadata.articleUrn
        override val imageUrl = metadata.imageUrl
        override val title = metadata.title
        override val isPremium = metadata.isPremium
    }
    data class Podcast(
        val podcastId: String,
        override val imageUrl: String,
        override val title: String,
        override val isPremium: Boolean
    ) : AmaliaAudioQueueItem {
        override val queueId = podcastId
    }
    data class Playable(
        val playable: AmaliaAudioPlayable
    ) : AmaliaAudioQueueItem {
        /**
         * This throws IllegalStateException while the item is being constructed if the playable
         * has no queue id, so no Playable entry can exist without a key.
         */
        override val queueId = playable.queueId ?: error("Playable in queue item must have a queue id - otherwise what's it doing in a queue")
        /**
         * A missing image URL or title becomes an empty string rather than null.
         */
        override val imageUrl = playable.imageUrl ?: ""
        override val title = playable.title ?: ""
        override val isPremium = playable.isPremium
    }
}
