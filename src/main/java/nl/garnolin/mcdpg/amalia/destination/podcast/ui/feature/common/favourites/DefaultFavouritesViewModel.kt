/*
 * Toggles a podcast series' favourite state and reports the change. Favourite status is read
 * straight from the use case as a flow. Each toggle launches a coroutine in viewModelScope that
 * deletes or saves the series, depending on the state the caller passes in. It then tracks a
 * matching remove or add event tagged with the podcast destination origin.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionAmaliaAudioOrigin
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionFavoriteFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationFavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker

class DefaultFavouritesViewModel(
    private val useCase: AmaliaPodcastDestinationFavouriteSeriesUseCase,
    private val uiTracker: AmaliaAudioUiTracker
) : ViewModel(), PodcastFavouritesViewModel {

    override fun isFavourite(seriesId: String): Flow<Boolean> = useCase.isFavourite(seriesId)

    /**
     * previousIsFavourite is the state the caller showed before the tap and is not re-read here:
     * true removes, false saves. Tracking runs only after the storage call returns within the same
     * coroutine.
     */
    override fun onToggleFavourite(favourite: Favourite, previousIsFavourite: Boolean) {
        viewModelScope.launch {
            val seriesId = favourite.id

            if (previousIsFavourite) {
                useCase.deleteSeries(seriesId)
                uiTracker.track(
                    AudioUiInteractionFavoriteFactory.createRemoveEvent(
                        AudioUiInteractionAmaliaAudioOrigin.PODCAST_DESTINATION,
                        seriesId
                    )
                )
            } else {
                useCase.saveSeries(favourite)
                uiTracker.track(
                    AudioUiInteractionFavoriteFactory.createAddEvent(
                        AudioUiInteractionAmaliaAudioOrigin.PODCAST_DESTINATION,
                        seriesId
                    )
                )
            }
        }
    }
}
