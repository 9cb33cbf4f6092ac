package modules

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Registry of the Amalia modules.
 */
internal object ModuleRegistry {

    /**
     * Set of the registered module classes.
     */
    val modules = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class
    )
}
