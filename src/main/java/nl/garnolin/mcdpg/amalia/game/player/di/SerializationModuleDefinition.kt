/*
 * Adds two bindings to a Koin module: the format-factory builder, and the polymorphic Json under a
 * game-player qualifier, which is built from that factory.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import org.koin.core.module.Module

/**
 * Registers the JSON serialization used for game events.
 */
internal object SerializationModuleDefinition : (Module) -> Unit {
  override fun invoke(module: Module) {
    module.apply {
      factory<JsPgsdkJsonSerialFormatFactory>(definition = SerializationModuleFormatFactory)

      // Built once and reused, unlike the factory binding above.
      single<Json>(
        qualifier = AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson,
        definition = SerializationModuleJson,
      )
    }
  }
}
