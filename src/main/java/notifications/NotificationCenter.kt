/*
 * Delivers named notifications to observers held through weak references, so subscribing does not
 * keep an observer alive. Each type keys a list of references, while observerRefs maps each
 * observer to its latest reference. Adding an observer again invalidates its earlier reference, so
 * it hears only the type it was most recently added for. Posting prunes invalid references lazily
 * and hands each live observer its own copy of the data.
 */
package notifications

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedList
import java.util.WeakHashMap

object NotificationCenter {

    abstract class NotificationObserver {
        abstract fun onNotification(data: Map<String, Any?>)
    }

    /**
     * The valid flag lets removeObserver cut off a reference even while its observer is still
     * reachable elsewhere.
     */
    private class ObserverReference(observer: NotificationObserver) : WeakReference<NotificationObserver>(observer) {
        @Synchronized
        fun invalidate() {
            valid = false
            clear()
        }

        @Synchronized
        fun isValid(): Boolean {
            // False once invalidated or once the observer has been garbage collected.
            return valid && get() != null
        }

        private var valid: Boolean = false
        init {
            this.valid = true
        }
    }

    private val observersByType: MutableMap<String, MutableList<ObserverReference>> = hashMapOf()
    /**
     * Weak keys let an entry vanish after its observer is collected, and the stale reference then
     * fails isValid.
     */
    private val observerRefs = WeakHashMap<NotificationObserver, ObserverReference>()

    @JvmStatic
    @Synchronized
    fun addObserver(notificationType: String, observer: NotificationObserver) {
        val observerRef = ObserverReference(observer)

        // put returns the observer's previous reference, which is switched off wherever it is
        // listed.
        val prevRef = observerRefs.put(observer, observerRef)
        prevRef?.invalidate()

        observersByType.getOrPut(notificationType){LinkedList()}.add(observerRef)
    }

    @JvmStatic
    @Synchronized
    fun postNotification(notificationType: String, data: Map<String, Any?>): Boolean {
        val observers = observersByType[notificationType]
        if(observers != null && observers.isNotEmpty()) {
            // iterating a snapshot lets invalid references be removed and observers be added while iterating
            val it = observers.toList().iterator()
            while (it.hasNext()) {
                val observerRef = it.next()
                if(!observerRef.isValid()) {
                    synchronized(NotificationCenter::class.java) {
                        observers.remove(observerRef)
                    }
                    continue
                }

                val dataCopy = HashMap(data)     // prevent to modify data in onNotification(data)
                observerRef.get()?.onNotification(dataCopy)
            }
            // True only if references for this type are left after pruning.
            return observers.isNotEmpty()
        }
        else {
            return false
        }
    }

    @JvmStatic
    @Synchronized
    fun removeObserver(observer: NotificationObserver): Boolean {
        // Only invalidates the reference; it is removed from its type list on the next post of
        // that type.
        return observerRefs.remove(observer)?.run {
            invalidate()
            true
        } ?: false
    }
}
