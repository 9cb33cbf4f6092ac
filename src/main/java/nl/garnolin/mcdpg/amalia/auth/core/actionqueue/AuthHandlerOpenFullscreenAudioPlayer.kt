/*
 * Holds a replaceable callback, a no-op until something assigns it.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

object AuthHandlerOpenFullscreenAudioPlayer {
    var open: () -> Unit = {}
}
