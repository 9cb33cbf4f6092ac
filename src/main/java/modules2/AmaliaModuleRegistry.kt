/*
 * Holds a fixed set of six module classes, kept in the order listed, and exposes it as a read-only
 * Set.
 */
package modules2

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

public object AmaliaModuleRegistry {
    private val MODULES = setOf<KClass<*>>(
        AmaliaNetworkModule::class,
        AmaliaPersistenceModule::class,
        AmaliaPlayerCoreModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )

    /**
     * Returns the same set instance on every call; the Set type gives callers no add or remove
     * through this reference.
     */
    public fun getModules(): Set<KClass<*>> = MODULES
}
