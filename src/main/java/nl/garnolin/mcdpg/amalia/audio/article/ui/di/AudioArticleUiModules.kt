/*
 * Builds the Koin modules for the audio article UI. One module resolves the registered
 * AmaliaAudioArticleUiModule instance from AmaliaModuleRegistry once. The other supplies an
 * ElveNiaPlayerFactory, resolving its dependencies from Koin.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.di

import org.koin.core.module.Module
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.audio.article.ui.AmaliaAudioArticleUiModule
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.ElveNiaPlayerFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

private val amaliaModule: Module = module {
    single {
        // A null lookup means the module was never registered, so resolution stops with an
        // IllegalStateException instead of yielding null.
        val registeredModule = get<AmaliaModuleRegistry>().get(AmaliaAudioArticleUiModule::class)
            ?: error("No module registered for ${AmaliaAudioArticleUiModule::class}")
        // Throws ClassCastException if the registry holds a different type under this key.
        registeredModule as AmaliaAudioArticleUiModule
    }
}

private val playerModule: Module = module {
    // A factory definition builds a new ElveNiaPlayerFactory on every request, unlike the single
    // above.
    factory {
        // The two CoroutineDispatcher lookups need distinct qualifiers to get separate main and io
        // bindings. The coordinator is passed as an object reference rather than resolved from
        // Koin.
        ElveNiaPlayerFactory(
            elveNiaRepository = get(),
            elveNiaMapper = get(),
            playerHistoryRepository = get(),
            playerHistoryKeyProvider = get(),
            mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            audioAuthGateStarter = get(),
            contentDescriptionFormatter = get(),
            queueHolder = get(),
            audioSharedPlayerOwnerHolder = get(),
        )
    }
}

public val audioArticleUiModules: List<Module> = listOf(
    amaliaModule,
    playerModule,
)
