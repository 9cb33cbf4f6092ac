/*
 * Stores at most one module per runtime class, keyed by the module's concrete KClass. Lookups cast
 * the stored module back to the requested type, and require throws when nothing is registered.
 */
package nl.garnolin.mcdpg.amalia.module

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

internal class AmaliaModuleRegistry {

    private val modules = mutableMapOf<KClass<*>, AmaliaModule>()

    fun <T : AmaliaModule> contains(clazz: KClass<T>): Boolean = get(clazz) != null

    operator fun <T : AmaliaModule> get(clazz: KClass<T>): T? = modules[clazz] as T?

    fun getModules(): List<AmaliaModule> = modules.values.toList()

    fun registerReplace(module: AmaliaModule) {
        // Registering a second module of the same class overwrites the first.
        modules[module::class] = module
    }

    inline fun <reified T : AmaliaModule> require(): T =
        get(T::class) ?: error("No module registered for ${T::class}")

    inline fun <reified T : AmaliaModule> get(): T? =
        get(T::class)
}
