/*
 * Holds the state of the current-audio section: sharing, the playback queue and its selected
 * index, progress, controls and podcast series details. Derived properties are computed once at
 * construction, so `copy` recomputes them when the queue or index changes.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal data class CurrentAudioSectionState(
    val shareInfo: ShareInfo?,
    val queueItems: List<CurrentAudioQueueItem>,
    val queueItemsIndex: Int,
    val contentId: String?,
    val isPlaying: Boolean,
    val currentSpeed: String,
    val progressFraction: Float?,
    val progressTime: AmaliaAccessibleDuration?,
    val remainingDuration: AmaliaAccessibleDuration?,
    val descriptionHtml: String?,
    val disclaimer: AmaliaAudioPlayable.Disclaimer?,
    val controls: List<CurrentAudioControl>,
    val typeTag: CurrentAudioTypeTag,
    val showSeekbar: Boolean,
    val isPremiumPlaceholder: Boolean,
    val episodeNumber: Int?,
    val publishDate: String?,
    val podcastSeriesName: String?,
    val podcastSeriesImage: String?,
    val podcastSeriesEpisodeCount: Int?,
    val isSeriesFavorited: Boolean,
) {
    /**
     * Null when the index is outside the queue, which makes the title and image below empty
     * strings.
     */
    val currentItem: CurrentAudioQueueItem? = queueItems.getOrNull(queueItemsIndex)

    val currentItemTitle: String = currentItem?.title.orEmpty()

    val currentItemImage: String = currentItem?.imageUrl.orEmpty()

    /**
     * A view of the items after the current one: size 5 and index 2 give items 3 and 4.
     * Construction throws unless the index is between -1 and size minus 1.
     */
    val nextItems: List<CurrentAudioQueueItem> = queueItems.subList(queueItemsIndex + 1, queueItems.size)
}
