/*
 * Builds an AmaliaGamesDestinationRepository for Koin by resolving each of its eight constructor
 * dependencies from the calling scope and passing them by name. The class has the
 * Scope-and-ParametersHolder-to-instance shape that Koin expects of a definition, so an instance
 * can stand in for a definition lambda. Every lookup uses a null qualifier and null parameters, so
 * each dependency must be registered without a qualifier, and Koin throws when one is missing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGamesDestinationRepositoryFactory : Function2<Scope, ParametersHolder, AmaliaGamesDestinationRepository> {
    /**
     * The params holder is never read, so any parameters passed when this repository is resolved
     * are dropped.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): AmaliaGamesDestinationRepository {
        return AmaliaGamesDestinationRepository(
            api = factory.get(clazz = GamesDestinationBffApi.Destination::class, qualifier = null, parameters = null),
            recentlyPlayedOptionsCache = factory.get(
                clazz = RecentlyPlayedOptionItemMemoryCache::class,
                qualifier = null,
                parameters = null
            ),
            recentlyPlayedOptionsConverter = factory.get(
                clazz = RecentlyPlayedOptionsConverter::class,
                qualifier = null,
                parameters = null
            ),
            featuredConverter = factory.get(clazz = GameFeaturedConverter::class, qualifier = null, parameters = null),
            gameShortBundlesConverter = factory.get(
                clazz = GameShortBundlesConverter::class,
                qualifier = null,
                parameters = null
            ),
            gameBundleConverter = factory.get(clazz = GameBundleConverter::class, qualifier = null, parameters = null),
            playlistsConverter = factory.get(clazz = GamePlaylistsConverter::class, qualifier = null, parameters = null),
            detailsConverter = factory.get(clazz = GameDetailsConverter::class, qualifier = null, parameters = null)
        )
    }
}
