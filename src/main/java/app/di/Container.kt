/*
 * Maps classes to providers merged from the modules and asks the parent container first, so a
 * parent definition shadows a local one. get returns null when nothing matches, while resolve
 * throws on a missing definition or a wrong type.
 */
package app.di

class Container(
    modules: List<Module>,
    private val parent: Container? = null,
) {
    /**
     * putAll overwrites, so a later module's entry for the same class replaces an earlier one.
     */
    private val definitions: Map<Class<*>, Any> = HashMap<Class<*>, Any>().apply {
        for (module in modules) {
            putAll(module)
        }
    }

    private fun resolveInstance(clazz: Class<*>): Any? {
        return getDefinition(clazz).get(this)
    }

    private fun getDefinition(clazz: Class<*>): Provider {
        return findDefinition(clazz) ?: error("No definition found for ${clazz.simpleName}")
    }

    /**
     * A stored value that is not a Provider is treated as missing.
     */
    private fun findDefinition(clazz: Class<*>): Provider? {
        return parent?.findDefinition(clazz)
            ?: definitions[clazz] as? Provider
    }

    operator fun get(clazz: Class<*>): Any? {
        return findDefinition(clazz)?.get(this)
    }

    companion object {
        internal inline fun <reified T : Any> Container.resolve(): T {
            return resolveInstance(T::class.java) as? T
                ?: error("No definition found for ${T::class.simpleName}")
        }
    }
}
