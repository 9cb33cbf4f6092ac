/*
 * Registers the game view's mappers, providers, event listener and tracker factory as Koin
 * factories, and four view models with the viewModel DSL. Every lambda only forwards the resolving
 * Scope and ParametersHolder to a matching definition object, so construction logic lives in those
 * objects. Koin resolves definitions lazily when they are requested, so the order of these lines
 * does not decide which dependency exists first.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.data.mapper.GameAdMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebViewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object GameViewModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        // factory yields a new instance on every get or inject, so none of these is shared between
        // callers.
        module.factory<ReceivableGameEventMapper> { ReceivableGameEventMapperFactory.invoke(this, it) }
        module.factory<GameAdMapper> { GameAdMapperDefinition.invoke(this, it) }
        module.factory<TransmittableGameEventMapper> { TransmittableGameEventMapperDefinition.invoke(this, it) }
        module.factory<PgsdkStartParamsProvider> { PgsdkStartParamsProviderDefinition.invoke(this, it) }
        module.factory<GameJavascriptProvider> { GameJavascriptProviderDefinition.invoke(this, it) }
        module.factory<JsPgsdkEventsListener> { JsPgsdkEventsListenerDefinition.invoke(this, it) }
        module.factory<GameWebViewClientProvider> { GameWebViewClientProviderDefinition.invoke(this, it) }
        // Only the nested Factory type is bound here, and GamePlayerTracker itself has no
        // definition in this module.
        module.factory<GamePlayerTracker.Factory> { GamePlayerTrackerFactoryDefinition.invoke(this, it) }

        // viewModel definitions are kept per ViewModelStoreOwner, so repeated lookups from the
        // same owner reuse one instance until it is cleared.
        module.viewModel<SimpleStateWebViewViewModel> { SimpleStateWebViewViewModelDefinition.invoke(this, it) }
        module.viewModel<GameContainerViewModel> { GameContainerViewModelDefinition.invoke(this, it) }
        module.viewModel<GameWebViewViewModel> { GameWebViewViewModelDefinition.invoke(this, it) }
        module.viewModel<GameAdViewModel> { GameAdViewModelDefinition.invoke(this, it) }
    }
}
