/*
 * Wires the media data layer into Koin: the module registry supplies the media data module, and
 * one database hands out DAOs. Those DAOs feed a single shared history repository, and use cases
 * are built fresh on each request. Koin resolves each get() only when an instance is first
 * requested, so the order of modules in the list does not matter.
 */
package nl.garnolin.mcdpg.amalia.media.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaMediaDataModule> {
        // Throws IllegalStateException on first resolution if the registry has nothing registered
        // for this class, so a null never reaches consumers.
        get<AmaliaModuleRegistry>().get(AmaliaMediaDataModule::class)
            ?: error("No module registered for ${AmaliaMediaDataModule::class}")
    }
}

private val repositoryModule = module {
    single<PlayerHistoryRepository> {
        // Declared as single, so every consumer shares one repository; the dispatcher is matched
        // by its qualifier, so an unqualified dispatcher binding is not used.
        PlayerHistoryRepository(
            historyPositionDao = get(),
            historyDao = get(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    factory { AmaliaPlayerHistoryKeyProvider() }
}

private val usecaseModule = module {
    factory<GetInProgressMediaUseCase> {
        GetInProgressMediaUseCase(
            getHistory = get(),
            playerHistoryRepository = get(),
        )
    }

    factory<GetContinueListeningMediaUseCase> {
        GetContinueListeningMediaUseCase(
            getInProgress = get(),
        )
    }

    factory<GetMediaHistoryUseCase> {
        GetMediaHistoryUseCase(historyRepo = get())
    }
}

private val databaseModule = module {
    // androidContext() throws unless an Android context was supplied when Koin was started.
    single<MediaDatabase> { MediaDatabase.create(androidContext()) }
    // Factory, but each call reads from the one shared database instance.
    factory<HistoryDao> { get<MediaDatabase>().historyDao() }
    factory<HistoryPositionDao> { get<MediaDatabase>().historyPositionDao() }
}

val mediaDataModules = listOf(amaliaModule, repositoryModule, usecaseModule, databaseModule)
