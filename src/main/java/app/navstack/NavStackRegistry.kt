/*
 * Keeps one process-wide, ordered set of stack observers: register adds an observer, unregister
 * removes it, and registering the same observer again keeps its first place.
 */
package app.navstack

/** A screen that watches its navigation stack while it is registered. */
interface StackObserver

/** The stack observers of the screens that are alive, in registration order. */
class NavStackRegistry private constructor() {
    private val observers = LinkedHashSet<StackObserver>()

    fun register(observer: StackObserver) {
        observers += observer
    }

    fun unregister(observer: StackObserver) {
        observers -= observer
    }

    companion object {
        val instance = NavStackRegistry()
    }
}
