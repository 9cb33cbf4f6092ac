/*
 * Offers doNothing, a shared function that has no effect.
 */
package noop

internal abstract class NoOpHolder {
    companion object {
        fun doNothing(): Unit = Unit
    }
}
