package scope

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class whose handles call [onEnter] when created and [onExit] at most once when closed.
 */

abstract class ResourceScope {

    /**
     * Each handle runs onEnter in its constructor, so creating one enters the scope; close may be
     * called repeatedly or concurrently.
     */
    inner class ScopeHandle {
        private val triggered = AtomicBoolean(false)

        init {
            onEnter()
        }

        fun close() {
            // The compare-and-set lets only the first close call reach onExit.
            if (triggered.compareAndSet(false, true)) {
                onExit()
            }
        }
    }

    protected abstract fun onEnter()
    protected abstract fun onExit()

    fun run(resourceHandler: ScopeHandle.() -> Unit) {
        val handle = ScopeHandle()
        try {
            handle.resourceHandler()
        } catch (e: Throwable) {
            // The handle is only closed here when the handler fails; otherwise the handler owns it.
            handle.close()
            throw e
        }
    }

}
