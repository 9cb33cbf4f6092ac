/*
 * Declares the Koin definitions the game player UI needs and gathers them into gameUiModules so
 * they can be loaded as one list. Every module passes createdAtStart = false, so no instance is
 * built until something first asks for it. Definitions reach across modules: LinkRouter needs the
 * AmaliaGamePlayerModule single, which in turn needs an AmaliaModuleRegistry bound elsewhere in
 * the same container.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.data.api.GameAdApi
import nl.garnolin.mcdpg.amalia.game.player.data.usecase.GetGameAdUseCase
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.dsl.module

// AMALIA MODULE
private val amaliaModule = module(createdAtStart = false) {
    // One shared instance per container. If the registry returns null for this class, error()
    // throws IllegalStateException. Resolving LinkRouter then fails in the same way.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaGamePlayerModule::class)
            ?: error("No module registered for ${AmaliaGamePlayerModule::class}")
    }
}

// DATA MODULE
private val dataModule = module(createdAtStart = false) {
    factory {
        val settings = get<AmaliaSdkSettings>()
        // Takes the HTTP client bound under the ad qualifier, not an unqualified one. Being a
        // factory, each request builds a new GameAdApi.
        GameAdApi(get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.adHttpClient), settings)
    }
    factory { GetGameAdUseCase(get()) }
}

// PLAYER MODULE
private val playerModule = module(createdAtStart = false, moduleDeclaration = PlayerModuleDefinition)

// SERIALIZATION MODULE
private val serializationModule = module(createdAtStart = false, moduleDeclaration = SerializationModuleDefinition)

// LINK ROUTER MODULE
private val gameRouterModule = module(createdAtStart = false) {
    // AmaliaLifecycle is passed in directly rather than resolved from the container.
    factory { LinkRouter(get<AmaliaGamePlayerModule>(), AmaliaLifecycle) }
}

// GAME VIEW MODULE
private val gameViewModule = module(createdAtStart = false, moduleDeclaration = GameViewModuleDeclaration)

// CONVERTER MODULE
private val converterModule = module(createdAtStart = false) {
    factory { AmaliaInGameStatusDataConverter() }
}

// MONITOR MODULE
private val monitorModule = module(createdAtStart = false, moduleDeclaration = GameMonitorModuleDeclaration)

// DEBUG MODULE
private val debugModule = module(createdAtStart = false) {
    // The repository is a single, so every consumer in the container shares its state. The
    // converter beside it is rebuilt for each request.
    single { AmaliaGameWebViewDebugRepository() }
    factory { GameWebViewDebugDataConverter() }
}

// COMBINED MODULES
internal val gameUiModules = listOf(
    amaliaModule,
    dataModule,
    playerModule,
    serializationModule,
    gameViewModule,
    gameRouterModule,
    converterModule,
    monitorModule,
    debugModule
)
