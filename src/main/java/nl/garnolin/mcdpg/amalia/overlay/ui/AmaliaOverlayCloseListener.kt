/*
 * Lets a caller ask the implementing overlay host to close.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

interface AmaliaOverlayCloseListener {
    fun onOverlayCloseClicked()
}
