/*
 * Builds the car's recently played list. It loads continue-listening media and keeps only what the
 * podcast filter reports as in progress. It caps that at a fixed count and turns each entry into a
 * car media item that carries click arguments. A failed load is returned unchanged, and no items
 * are built.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class RecentlyPlayedController(
    private val getContinueListeningItems: GetContinueListeningMediaUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val carMediaItemFactory: CarMediaItemFactory,
) {

    companion object {
        /**
         * Upper bound on the items shown: with 35 in-progress entries, only the first 20 become
         * media items.
         */
        private const val MAX_COUNT = 20
    }

    suspend fun get(): AmaliaResult<List<MediaItem>> =
        when (val result = getContinueListeningItems()) {
            is AmaliaResult.Success -> {
                val all = result.value
                // Each click argument's total is all.size, the count before filtering and capping.
                // For example, 50 loaded items with 12 in progress give indexes 0 to 11, each with
                // a total of 50.
                val items = filterPodcasts
                    .filterInProgress(all)
                    .take(MAX_COUNT)
                    .mapIndexed { index, progress ->
                        val args =
                            AmaliaCarListItemClickArguments(
                                progress.id,
                                index,
                                AmaliaCarListItemClickArguments.Origin.RecentlyPlayed,
                                all.size,
                            )

                        carMediaItemFactory.fromItemInProgress(progress, args)
                    }
                    .toList()

                AmaliaResult.Success(items)
            }

            is AmaliaResult.Failure -> result
        }
}
