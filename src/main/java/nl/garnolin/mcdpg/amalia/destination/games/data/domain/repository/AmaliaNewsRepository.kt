/*
 * Fetches news from the games destination API and converts the payload to NewsItems, returning
 * every outcome as an AmaliaResult instead of throwing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaNewsRepository(
    private val api: GamesDestinationBffApi.News,
    private val newsItemConverter: NewsItemsConverter,
) {

    public suspend fun getNewsItems(): AmaliaResult<NewsItems> {
        // A converter exception becomes a Failure rather than escaping the call. An API Failure is
        // rewrapped with the same error.
        return when (val result = api.getNews()) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(newsItemConverter.from(result.value))
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }
}
