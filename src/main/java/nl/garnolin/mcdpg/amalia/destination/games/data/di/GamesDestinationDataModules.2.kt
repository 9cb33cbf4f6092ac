package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository

/**
 * Domain layer module
 * - memory caches as singletons, converters and repositories as factories
 */
internal val domainModule = module {
    // Caches are singletons so every repository created from this module shares one in-memory
    // store; switching them to factoryOf would give each injection point its own empty cache and
    // cached data would no longer be seen across repositories.
    singleOf(::GamePublicationMemoryCache)
    singleOf(::RecentlyPlayedOptionItemMemoryCache)
    singleOf(::DynamicTouchPointsMemoryCache)
    // Converters hold no state shown here, so a fresh instance per injection is enough; factoryOf
    // resolves constructor parameters from this Koin graph, so every parameter type of these
    // constructors must be registered here or in another loaded module, or resolution fails at
    // runtime.
    factoryOf(::ImageConverter)
    factoryOf(::RecentlyPlayedOptionItemConverter)
    factoryOf(::RecentlyPlayedOptionsConverter)
    factoryOf(::GameListConverter)
    factoryOf(::GameFeaturedConverter)
    factoryOf(::GamePlaylistsConverter)
    factoryOf(::GameDetailsConverter)
    factoryOf(::GamePublicationConverter)
    factoryOf(::GamePublicationExceptionConverter)
    factoryOf(::GamePublicationGoneExceptionConverter)
    factoryOf(::GameBundleConverter)
    factoryOf(::GameShortBundleConverter)
    factoryOf(::GameShortBundlesConverter)
    factoryOf(::GameListItemConverter)
    factoryOf(::GameStatusDataConverter)
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationResultEntityConverter)
    factoryOf(::GamePublicationProgressConverter)
    factoryOf(::GamePublicationProgressEntityConverter)
    factoryOf(::NewsItemsConverter)
    factoryOf(::LogsPostDtoConverter)
    factoryOf(::ImageLogPostDtoConverter)
    factoryOf(::DynamicTouchPointsConverter)
    factoryOf(::DynamicTouchPointConverter)
    factoryOf(::DynamicBundleConverter)
    // Repositories are factories, so each consumer gets its own instance; any state they share
    // must live in the singleton caches above, not in repository fields.
    factoryOf(::AmaliaGamesDestinationRepository)
    factoryOf(::AmaliaGamesPublicationRepository)
    factoryOf(::AmaliaGamesPublicationResultRepository)
    factoryOf(::AmaliaGamesPublicationProgressRepository)
    factoryOf(::AmaliaNewsRepository)
    factoryOf(::GamesLogsRepository)
    // Registration order does not matter to Koin, since dependencies are resolved lazily when an
    // instance is first requested, not when the module is declared.
    factoryOf(::DynamicTouchPointsRepository)
}
