/*
 * Manages favourite state for podcast series by passing calls to the shared favourite use cases
 * with the type fixed to Series. Reads come back as a Flow, while saving and deleting are suspend
 * calls that each post a platform message once the store call returns.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

class AmaliaPodcastDestinationFavouriteSeriesUseCase internal constructor(
    private val getStateUseCase: GetFavouriteStateUseCase,
    private val saveUseCase: SaveFavouriteUseCase,
    private val deleteUseCase: DeleteFavouriteUseCase,
    private val messageHandler: MCDPGPlatformMessageHandler,
) {
    fun isFavourite(seriesId: String): Flow<Boolean> = getStateUseCase.isFavourite(seriesId, FavouriteType.Series)

    suspend fun saveSeries(favourite: Favourite) {
        // The Added message is sent only after this call returns; if it throws, the exception
        // propagates and no message is posted.
        saveUseCase.invoke(favourite, FavouriteType.Series)
        messageHandler.onMessage(
            MCDPGPlatformMessage.Favourite
                .PodcastDestinationSeries.Added,
        )
    }

    suspend fun deleteSeries(seriesId: String) {
        // As with saving, the Removed message follows only a delete that returns without throwing.
        deleteUseCase.invoke(seriesId, FavouriteType.Series)
        messageHandler.onMessage(
            MCDPGPlatformMessage.Favourite
                .PodcastDestinationSeries.Removed,
        )
    }
}
