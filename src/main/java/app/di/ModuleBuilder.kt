/*
 * Records bindings in a map keyed by class, wrapping each creation lambda in a Provider. build
 * returns that same map, not a copy.
 */
package app.di

import app.di.Container.Companion.resolve

/**
 * Collects the bindings written in a module { } block; a later bind of the same class replaces
 * the earlier one.
 */
class ModuleBuilder {
    @PublishedApi
    internal val definitions = HashMap<Class<*>, Provider>()

    inline fun <reified T> bind(noinline create: Container.() -> T) {
        // reified T keys the binding by its erased class, so List<A> and List<B> share one entry.
        definitions[T::class.java] = Provider(create)
    }

    fun build(): Map<Class<*>, Provider> = definitions
}

/**
 * Resolves a bound instance inside a binding; a missing binding throws.
 */
internal inline fun <reified T : Any> Container.get(): T = resolve()
