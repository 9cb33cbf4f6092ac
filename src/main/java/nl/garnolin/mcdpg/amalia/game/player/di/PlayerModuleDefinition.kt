package nl.garnolin.mcdpg.amalia.game.player.di

import environment.GameEnvironment
import environment.GameEnvironmentSettings
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdExoPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdsLoaderFactory
import org.koin.core.module.Module

/**
 * Registers the factories used by the game ad player.
 */
internal object PlayerModuleDefinition : (Module) -> Unit {
  /**
   * Every binding uses factory, so each lookup builds a fresh instance; the definition objects are
   * plain functions, keeping construction logic outside this module.
   */
  override fun invoke(module: Module) {
    module.apply {
      factory<GameEnvironment>(definition = PlayerModuleGameSdk)
      factory<GameEnvironmentSettings.Settings>(definition = PlayerModuleSdkSettings)
      factory<GameAdExoPlayerFactory>(definition = PlayerModuleAdExoPlayerFactory)
      factory<GameAdsLoaderFactory>(definition = PlayerModuleAdsLoaderFactory)
      factory<GameAdPlayerFactory>(definition = PlayerModuleAdPlayerFactory)
    }
  }
}
