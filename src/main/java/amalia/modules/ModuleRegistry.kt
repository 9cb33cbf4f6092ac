/*
 * Holds class references for six module types in one fixed set that other code reads from
 * ModuleRegistry. Nothing here creates or configures the modules.
 */
package amalia.modules

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

object ModuleRegistry {

    /**
     * Built once, on first access to the object. Each entry is a class reference, not an instance.
     */
    val moduleClasses: Set<KClass<*>> = setOf(
        AmaliaAudioDataModule::class,
        AmaliaMediaDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaPlayerAudioModule::class,
        AmaliaPlayerCoreModule::class,
        AmaliaUtilKotlinModule::class
    )

}
