/*
 * Registers the Koin definitions for audio playback and exposes them as one public list. The
 * playback module singleton is looked up once from the module registry, then shared with the
 * launcher handler and the share-info provider. The launcher handler is built from fresh player
 * and resolver factories on each request. The auth gate starter takes its auth provider from the
 * separate global AmaliaKoinContext rather than from this graph. Koin resolves definitions only
 * when they are requested, so one module can refer to definitions declared in another module of
 * the list.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntentResolver
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.AuthGateIntermediateToastFactory
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.current.ShareInfoProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.AudioLauncherHandler
import nl.garnolin.mcdpg.amalia.audio.playback.intent.AudioLauncherPlayer
import nl.garnolin.mcdpg.amalia.audio.playback.intent.AudioLauncherResolver
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule =
    module {
        // Runs only on first resolution, and Koin then caches the result for the life of the
        // container. If nothing is registered for this class, the IllegalStateException is thrown
        // at that first get. The cast then narrows the registry's result, and a mismatched entry
        // would fail with ClassCastException.
        single<AmaliaAudioPlaybackModule> {
            (
                get<AmaliaModuleRegistry>().get(AmaliaAudioPlaybackModule::class)
                    ?: throw IllegalStateException(
                        "No module registered for ${AmaliaAudioPlaybackModule::class}",
                    )
            ) as AmaliaAudioPlaybackModule
        }
    }

private val trackingModule =
    module {
        // One tracker is shared by every consumer, and its two constructor arguments are resolved
        // by type from other modules.
        single {
            AmaliaAudioUiTracker(get(), get())
        }
    }

private val launcher =
    module {
        // Because this is a factory, each injection calls create() again and yields a separate
        // launcher.
        factory<MCDPGAudioLauncher> { MCDPGAudioLauncher.create() }
        factory<AudioLauncherHandler> {
            // Each handler gets its own AudioLauncherPlayer and AudioLauncherResolver, since both
            // are factories, but it shares the singleton playback module. The two dispatchers have
            // the same type and differ only by qualifier, so swapping the qualifiers would
            // silently move work between main and IO.
            AudioLauncherHandler(
                podcastRepository = get<AmaliaPodcastRepository>(),
                elveNiaRepository = get<AmaliaElveNiaRepository>(),
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                ioDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                lastHistory = get<AuthGateLastHistoryRepository>(),
                authModule = get<AmaliaAuthCoreModule>(),
                audioLauncherPlayer = get<AudioLauncherPlayer>(),
                audioPlaybackModule = get<AmaliaAudioPlaybackModule>(),
                queueRequester = get<AmaliaAudioQueueRequester>(),
                audioLauncherResolver = get<AudioLauncherResolver>(),
            )
        }
        factory<AudioLauncherPlayer> {
            // The coordinator is passed directly rather than through get(), so module definitions
            // cannot replace it.
            AudioLauncherPlayer(
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                playerCoordinator = MCDPGAudioPlayerCoordinator,
            )
        }
        factory<AudioLauncherResolver> {
            // Combines the podcast and ElveNia intent resolvers with the ElveNia repository and
            // mapper.
            AudioLauncherResolver(
                podcastIntentResolver = get<AmaliaPodcastIntentResolver>(),
                elveNiaIntentResolver = get<AmaliaElveNiaIntentResolver>(),
                elveNiaRepository = get<AmaliaElveNiaRepository>(),
                elveNiaMapper = get<AmaliaElveNiaMapper>(),
            )
        }
    }

private val authModule =
    module {
        factory<AuthAudioContentMapper> { AuthAudioContentMapper() }
        // androidContext() only works when Koin was started with an Android context, and creating
        // this factory fails otherwise.
        factory<AuthGateIntermediateToastFactory> {
            AuthGateIntermediateToastFactory(
                context = androidContext(),
                stringProvider = get<StringProvider>(),
            )
        }
        factory<AmaliaAudioAuthGateStarter> {
            // The auth provider comes from AmaliaKoinContext.instance, not from this module's
            // get(). That context must therefore be set up before the starter is created.
            AmaliaAudioAuthGateStarter(
                authProvider = AmaliaKoinContext.instance
                    .requireKoin("Inject koin instances")
                    .get<AmaliaAuthCoreModule>()
                    .authProvider,
                authContentMapper = get<AuthAudioContentMapper>(),
                monitor = get<Monitor>(),
            )
        }
    }

private val stateModule =
    module {
        factory {
            // A new provider is built on each request, but every one wraps the same singleton
            // playback module.
            ShareInfoProvider(
                module = get<AmaliaAudioPlaybackModule>(),
            )
        }
    }

private val viewModelModule =
    module {
        factory {
            // All arguments are matched by parameter type, and most come from other modules. Only
            // mainDispatcher needs a qualifier, because several CoroutineDispatcher definitions
            // exist. As a factory, every request gets a new view model.
            CurrentAudioViewModel(
                audioPlaybackModule = get(),
                currentPlayerProvider = get(),
                stringProvider = get(),
                shareInfoProvider = get(),
                tracker = get(),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                controlTracker = get(),
                queuePlayer = get(),
                queueCalculator = get(),
                contentDescriptionFormatter = get(),
                themeModule = get(),
                audioContextHolder = get(),
                sdkSettings = get(),
                getFavouriteStateUseCase = get(),
                saveFavouriteUseCase = get(),
                deleteFavouriteUseCase = get(),
                platformMessageHandler = get(),
            )
        }
    }

/**
 * This is the only public value in the file. Callers load these six modules together, and the
 * order of the list does not affect resolution.
 */
val audioPlaybackModules =
    listOf(
        amaliaModule,
        trackingModule,
        launcher,
        authModule,
        viewModelModule,
        stateModule,
    )
