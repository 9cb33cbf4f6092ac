/*
 * Creates its instance on the first get with that container, then returns the cache; a null result
 * is created again on each call.
 */
package app.di

data class Provider(
    private val create: Container.() -> Any?,
) {
    private var value: Any? = null

    @Synchronized
    fun get(component: Container): Any? {
        return value ?: run {
            value = component.create()
            value
        }
    }
}
