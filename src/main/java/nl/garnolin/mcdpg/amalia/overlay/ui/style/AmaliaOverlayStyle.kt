package nl.garnolin.mcdpg.amalia.overlay.ui.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What style should be used for displaying the overlay.
 */
sealed interface AmaliaOverlayStyle : Parcelable {

    /**
     * Will be displayed as a bottom sheet, with the option to enable or disable drag to dismiss.
     *
     * This option is not used if the device is a tablet, use [Fullscreen] instead.
     *
     * @param isDraggable Whether the overlay should be dismissible through dragging or not.
     */
    @Parcelize
    data class BottomSheet(val isDraggable : Boolean) : AmaliaOverlayStyle

    /**
     * Will be displayed as an activity, covering the full screen.
     */
    @Parcelize
    object Fullscreen : AmaliaOverlayStyle
}
