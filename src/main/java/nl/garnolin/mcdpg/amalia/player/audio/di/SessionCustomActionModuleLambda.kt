/*
 * Adds the three custom-action types to a Koin module as factories. Each type is built by its
 * matching factory object, so every resolution creates a new instance.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.module.Module

internal object SessionCustomActionModuleLambda : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Declaration order does not matter. Koin resolves the button provider's mapper when the
        // provider is requested, not when the module is declared.
        module.factory<MediaCustomActionButtonProvider>(definition = MediaCustomActionButtonProviderFactory)
        module.factory<MediaCustomActionHandler>(definition = MediaCustomActionHandlerFactory)
        module.factory<MediaCustomActionSessionCommandMapper>(definition = MediaCustomActionSessionCommandMapperFactory)
    }
}
