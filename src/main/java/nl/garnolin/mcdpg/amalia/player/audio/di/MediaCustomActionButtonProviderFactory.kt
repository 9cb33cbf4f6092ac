/*
 * Produces the custom action button provider for Koin from the audio player module, the
 * custom-action session command mapper and a string provider, all taken from the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaCustomActionButtonProviderFactory : (Scope, ParametersHolder) -> MediaCustomActionButtonProvider {

    override fun invoke(factory: Scope, params: ParametersHolder): MediaCustomActionButtonProvider {
        // The mapper is registered as a factory, so this provider receives its own mapper
        // instance, separate from the one given to the session callback.
        return MediaCustomActionButtonProvider(
            module = factory.get<AmaliaPlayerAudioModule>(),
            customActionMapper = factory.get<MediaCustomActionSessionCommandMapper>(),
            stringProvider = factory.get<StringProvider>()
        )
    }
}
