/*
 * Supplies Koin with a custom action handler built around the playable media item mapper from the
 * resolving scope. SessionCustomActionModuleLambda registers it as a factory, so each lookup
 * creates a new handler.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaCustomActionHandlerFactory : (Scope, ParametersHolder) -> MediaCustomActionHandler {

    override fun invoke(factory: Scope, params: ParametersHolder): MediaCustomActionHandler {
        return MediaCustomActionHandler(factory.get<AmaliaAudioPlayableMediaItemMapper>())
    }
}
