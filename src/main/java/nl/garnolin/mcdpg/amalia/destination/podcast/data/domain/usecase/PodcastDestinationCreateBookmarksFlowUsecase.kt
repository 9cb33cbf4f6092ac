/*
 * Exposes the provider's bookmark states as lists sorted newest first, loading bookmarks when
 * collection starts; failures become an empty list, and with bookmarking disabled a single empty
 * list is emitted.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState

public class PodcastDestinationCreateBookmarksFlowUsecase(
	private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
) {

	operator fun invoke(isBookmarkingEnabled: Boolean): Flow<List<MCDPGPodcastBookmark>> =
		if (isBookmarkingEnabled) {
			// Loading runs in onSubscription so states it emits are not missed by this collector.
			podcastBookmarkProvider.bookmarksFlow
				.onSubscription { podcastBookmarkProvider.loadBookmarks() }
				.filterNot { it is MCDPGPodcastBookmarkListState.Loading }
				.map {
					// Loading was filtered out above, so only Success and Failure arrive here.
					when (it) {
						is MCDPGPodcastBookmarkListState.Success ->
							it.value.sortedByDescending { bookmark -> bookmark.timestampAdded }
						is MCDPGPodcastBookmarkListState.Failure -> emptyList()
						is MCDPGPodcastBookmarkListState.Loading -> error("Should not happen")
					}
				}
		} else {
			flowOf(emptyList())
		}
}
