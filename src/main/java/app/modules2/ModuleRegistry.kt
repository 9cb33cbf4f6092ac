/*
 * Holds, as one shared object, a read-only set with the Kotlin classes of four modules; since it
 * is a set, a repeated class would collapse.
 */
package app.modules2

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object ModuleRegistry {

  val modules: Set<KClass<*>> = setOf(
    AmaliaNetworkModule::class,
    AmaliaPersistenceModule::class,
    AmaliaUtilKotlinModule::class,
    AmaliaUtilPlatformModule::class,
  )
}
