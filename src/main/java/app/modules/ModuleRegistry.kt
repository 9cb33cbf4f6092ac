/*
 * Lists a fixed group of module classes as KClass references in one internal object, so other code
 * can read them from a single place. Nothing here loads or starts these modules. It only exposes
 * their class objects through the modules property.
 */
package app.modules

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

internal object ModuleRegistry {
    /**
     * setOf keeps insertion order when iterated and drops duplicates, so adding a class that is
     * already listed leaves the set unchanged. The trailing comma lets a new entry be appended
     * without touching the previous line.
     */
    val modules: Set<KClass<*>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonDataModule::class,
        AmaliaCommonViewModule::class,
        AmaliaDestinationGamesDataModule::class,
        AmaliaGamePlayerModule::class,
        AmaliaNetworkModule::class,
        AmaliaThemeModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
