/*
 * A process-wide singleton that fans out each message type to every registered observer. Messages
 * arrive either from the platform handler, after mapping, or directly through post. Delivery is
 * synchronous on the caller's thread.
 */
package app.snackbar

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

class SnackbarNotifier : MCDPGPlatformMessageHandler, SnackbarMessageSink {

    /**
     * Copy-on-write iteration works on a snapshot, so observers may add or remove themselves
     * during dispatch without a concurrent modification error.
     */
    private val observers: CopyOnWriteArrayList<SnackbarObserver> by lazy { CopyOnWriteArrayList() }

    private fun notifyObservers(snackbarMessageType: SnackbarMessageType) =
        observers.forEach { observer -> observer.handleMessage(snackbarMessageType) }

    override fun onMessage(message: MCDPGPlatformMessage) {
        notifyObservers(message.toSnackbarMessageType())
    }

    fun addObserver(observer: SnackbarObserver) {
        // Duplicates are not filtered, so an observer added twice gets each message twice.
        observers.add(observer)
    }

    fun removeObserver(observer: SnackbarObserver) = observers.remove(observer)

    override fun post(snackbarMessageType: SnackbarMessageType) = notifyObservers(snackbarMessageType)

    companion object {
        @Volatile
        private var INSTANCE: SnackbarNotifier? = null

        // Double-checked locking: @Volatile makes the instance built inside the lock visible to
        // threads that read it without locking.
        fun getInstance(): SnackbarNotifier = INSTANCE ?: synchronized(this) {
            INSTANCE ?: SnackbarNotifier().also { INSTANCE = it }
        }
    }
}
