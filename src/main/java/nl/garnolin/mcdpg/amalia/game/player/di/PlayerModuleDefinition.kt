/*
 * Registers five factory bindings in a Koin module, one for each ad-player building block: the
 * generic and HTTP data sources, the ExoPlayer builder, the ads loader and the ad player builder.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdExoPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdsLoaderFactory
import org.koin.core.module.Module

/**
 * Registers the factories used by the game ad player.
 */
internal object PlayerModuleDefinition : (Module) -> Unit {
  override fun invoke(module: Module) {
    // Factory bindings rerun their definition on every lookup, so callers never share an instance.
    module.apply {
      factory<DataSource.Factory>(definition = MediaSourceFactoryDefinition)
      factory<HttpDataSource.Factory>(definition = CrossProtocolHttpFactory)
      factory<GameAdExoPlayerFactory>(definition = AdExoPlayerFactoryDefinition)
      factory<GameAdsLoaderFactory>(definition = AdsLoaderFactoryDefinition)
      factory<GameAdPlayerFactory>(definition = AdPlayerFactoryDefinition)
    }
  }
}
