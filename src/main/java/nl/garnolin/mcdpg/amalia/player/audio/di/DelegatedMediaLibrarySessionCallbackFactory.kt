/*
 * Creates the media library session callback for Koin by resolving its six collaborators from the
 * given scope: the progress fetcher, the delegate registry, an IO coroutine dispatcher, the
 * custom-action mapper and handler, and the available-command provider.
 * SessionCallbackModuleLambda registers this as a factory, so each lookup yields a new callback,
 * while the registry it receives is one shared singleton.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.AmaliaMediaSessionCallbackDelegateRegistry
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DelegatedMediaLibrarySessionCallbackFactory : (Scope, ParametersHolder) -> DelegatedMediaLibrarySessionCallback {

    override fun invoke(factory: Scope, params: ParametersHolder): DelegatedMediaLibrarySessionCallback {
        return DelegatedMediaLibrarySessionCallback(
            progressFetcher = factory.get<MediaLibrarySessionProgressFetcher>(),
            delegateRegistry = factory.get<AmaliaMediaSessionCallbackDelegateRegistry>(),
            ioDispatcher = factory.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            sessionCustomActionMapper = factory.get<MediaCustomActionSessionCommandMapper>(),
            customActionHandler = factory.get<MediaCustomActionHandler>(),
            mediaSessionAvailableCommandProvider = factory.get<MediaSessionAvailableCommandProvider>()
        )
    }
}
