/*
 * Declares a connectivity check and a listener that receives each connected or disconnected
 * change.
 */
package app.network

/**
 * Tells whether the device can reach the internet and reports each change to its listener.
 */
interface NetworkMonitor {

    fun isConnected(): Boolean

    /** Stops the change reports. */
    fun shutdown()

    fun interface NetworkStateListener {
        fun onStateChanged(isConnected: Boolean)
    }
}
