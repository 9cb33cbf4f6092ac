/*
 * Gives Koin a definition for the custom-action session command mapper, which takes no
 * dependencies. Each call returns a new mapper, which matches its factory registration.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaCustomActionSessionCommandMapperFactory : (Scope, ParametersHolder) -> MediaCustomActionSessionCommandMapper {

    override fun invoke(factory: Scope, params: ParametersHolder): MediaCustomActionSessionCommandMapper {
        return MediaCustomActionSessionCommandMapper()
    }
}
