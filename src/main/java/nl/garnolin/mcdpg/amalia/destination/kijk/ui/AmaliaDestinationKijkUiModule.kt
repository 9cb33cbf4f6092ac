/*
 * Registers the Kijk destination UI with the Amalia module system. The framework reads its Koin
 * modules, built from the mountpoint alone, and its list of required module classes. When
 * installation completes, it initialises the tracking params that Koin holds.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.di.kijkDestinationModules
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingParams
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.data.AmaliaDestinationKijkDataModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import org.koin.core.module.Module

class AmaliaDestinationKijkUiModule(
    internal val icons: MCDPGKijkDestinationIcons,
    internal val mountpoint: MCDPGKijkDestinationType,
    internal val adPropertiesProvider: @JvmSuppressWildcards () -> MCDPGAdTrackingProperties,
    internal val featureProvider: @JvmSuppressWildcards () -> Set<MCDPGKijkDestinationFeature> = { emptySet() },
    var feedbackLauncher: MCDPGKijkDestinationFeedbackLauncher? = null,
) : AmaliaModule, AmaliaKoinComponent {

    override fun provideKoinModules(): List<Module> = kijkDestinationModules(mountpoint)

    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaDestinationKijkDataModule::class,
        AmaliaDestinationCommonUiModule::class,
        AmaliaVideoUiModule::class,
        AmaliaTrackingModule::class,
        AmaliaPushProviderModule::class,
        AmaliaAssetsModule::class,
        AmaliaThemeModule::class,
        AmaliaUtilKotlinModule::class,
    )

    override fun install(context: Context) {
        // Nothing to set up.
    }

    override fun onInstallationCompleted() {
        // Koin's get throws when no definition exists, so this relies on the modules from
        // provideKoinModules already being loaded.
        getKoin().get<KijkDestinationTrackingParams>().init()
    }
}
