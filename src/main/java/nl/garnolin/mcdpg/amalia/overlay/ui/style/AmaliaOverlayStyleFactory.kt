/*
 * Picks the overlay style by screen size: tablet-size devices always get Fullscreen and ignore the
 * draggable flag. Other devices get a BottomSheet, draggable by default.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui.style

import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal class AmaliaOverlayStyleFactory(
    private val hardwareInfo: HardwareInfo
) {

    fun getTabletAwareStyle(isBottomSheetDraggable: Boolean = true): AmaliaOverlayStyle =
        if (hardwareInfo.isTabletSize)
            AmaliaOverlayStyle.Fullscreen
        else
            AmaliaOverlayStyle.BottomSheet(isDraggable = isBottomSheetDraggable)

}
