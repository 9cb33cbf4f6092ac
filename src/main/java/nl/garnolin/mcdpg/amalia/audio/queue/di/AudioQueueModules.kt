/*
 * Registers the audio queue's dependency graph with Koin: the queue module looked up from the
 * module registry, the shared queue state, the calculator, the player, the autoplay observer, the
 * play handlers and the request path. The holder and calculator are singletons, so the requester
 * and every player instance see one shared queue state. Handlers and players are factories, built
 * fresh on each injection.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.di

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPlayable
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia.PlayQueueHandlerElveNiaCommon
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia.PlayQueueHandlerElveNiaId
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia.PlayQueueHandlerElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.audio.queue.request.AudioQueueRequestResolver
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

/** Koin module for audio queue. */
private val amaliaModule = module {
    single {
        // Looked up lazily on first injection; startup fails with an error here if nothing
        // registered this module class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaAudioQueueModule::class)
            ?: error("No module registered for ${AmaliaAudioQueueModule::class}")
        // The registry result is cast, so a registration of another type throws ClassCastException
        // at injection time.
        module as AmaliaAudioQueueModule
    }
}

private val queueRequesterModule = module {
    // A new resolver per injection; the singleton requester keeps the one it receives for its
    // whole lifetime.
    factory {
        AudioQueueRequestResolver(
            repository = get()
        )
    }
    single {
        AmaliaAudioQueueRequester(
            queueHolder = get(),
            audioQueueRequestResolver = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

private val queueModule = module {
    // One holder instance is shared by the calculator and the requester below, which keeps
    // requested queue contents and calculated positions in sync.
    single { AmaliaAudioQueueHolder() }
    single {
        AmaliaAudioQueueCalculator(
            queueHolder = get(),
            audioSharedPlayerOwnerHolder = get()
        )
    }
    // Each injection gets a fresh player and fresh handlers, but they all share the singleton
    // calculator.
    factory {
        AmaliaAudioQueuePlayer(
            calculator = get(),
            playQueueHandlerPodcast = get(),
            playQueueHandlerElveNiaMetadata = get(),
            playQueueHandlerElveNiaId = get(),
            playQueueHandlerPlayable = get()
        )
    }

    // AutoPlay
    factory {
        AutoPlayTriggerObserver(
            currentAudioPlayerProvider = get(),
            queuePlayer = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }

    // Handlers
    factory {
        // Factory scope means the podcast, metadata and id handlers each receive their own
        // instance of this common handler.
        PlayQueueHandlerElveNiaCommon(
            authCoreModule = get(),
            monitor = get(),
            audioConfigRepository = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    factory {
        PlayQueueHandlerPodcast(
            podcastRepository = get(),
            audioConfigRepository = get(),
            monitor = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            podcastIntentResolver = get(),
            playQueueHandlerElveNiaCommon = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    factory {
        PlayQueueHandlerElveNiaMetadata(
            elveNiaRepository = get(),
            monitor = get(),
            mapper = get(),
            playQueueHandlerElveNiaCommon = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    factory {
        PlayQueueHandlerElveNiaId(
            intentResolver = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playQueueHandlerElveNiaCommon = get()
        )
    }
    factory {
        PlayQueueHandlerPlayable(
            playerCoordinator = MCDPGAudioPlayerCoordinator
        )
    }
}

/**
 * Koin resolves definitions when they are requested, so cross-module references work regardless of
 * list order, provided every other dependency is loaded too.
 */
val audioQueueModules = listOf(amaliaModule, queueModule, queueRequesterModule)
