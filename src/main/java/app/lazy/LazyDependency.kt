package app.lazy

/**
 * Wraps a dependency that is created by [supplier] on first access.
 */
class LazyDependency internal constructor(
    private val name: String?,
    supplier: () -> Any?,
) {
    /**
     * The supplier runs once on first resolveValue; later calls return the same result, including
     * null.
     */
    private val value by lazy(supplier)

    public fun resolveValue() = value

    /**
     * Falls back to the default identity string when no name is given.
     */
    override fun toString(): String = name?.let { "LazyDependency($name)" } ?: super.toString()
}
