/*
 * Registers the podcast bookmark feature with Koin. It provides one shared database that hands out
 * DAOs, the mappers, two singleton providers (the MCDPG provider wraps the Amalia provider), and
 * the bookmark module taken from the module registry.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.ContentAccessCategoryMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val databaseModule: Module = module {
    // A single binding means every DAO comes from one shared database instance.
    single { PodcastBookmarkDatabase.create(androidContext()) }
    // Each time a core DAO is requested, coreDao() is called again on that one shared database.
    factory { get<PodcastBookmarkDatabase>().coreDao() }
    factory { get<PodcastBookmarkDatabase>().metaDao() }
}

private val mapperModule: Module = module {
    factory { PodcastBookmarkMapper(get()) }

    factory { ContentAccessCategoryMapper() }
}

private val providerModule: Module = module {
    // The dispatcher is looked up by its qualifier, so an unqualified dispatcher binding would not
    // satisfy it.
    single {
        AmaliaPodcastBookmarkProvider(
            bookmarkCoreDao = get(),
            bookmarkMetaDao = get(),
            bookmarkMapper = get(),
            podcastRepository = get(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    // This receives the singleton Amalia provider, so both providers share one instance.
    single {
        MCDPGPodcastBookmarkProvider(
            messageHandler = get(),
            amaliaPodcastBookmarkProvider = get(),
            tracker = get(),
        )
    }
}

private val amaliaModule: Module = module {
    single {
        // Fails at first resolution with an IllegalStateException if the registry holds nothing
        // for this class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaPodcastBookmarkModule::class)
            ?: error("No module registered for ${AmaliaPodcastBookmarkModule::class}")
        module as AmaliaPodcastBookmarkModule
    }
}

/**
 * All Amalia modules related to bookmarking.
 */
val podcastBookmarkModules = listOf(
    amaliaModule,
    providerModule,
    mapperModule,
    databaseModule,
)
