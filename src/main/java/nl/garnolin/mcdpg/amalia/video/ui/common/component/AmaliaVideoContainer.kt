/*
 * Picks a width fraction from the current device info and applies it to an inner box inside a
 * centered outer box, so the content is horizontally centered with equal side margins.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo

/**
 * Centers [content] in a box whose width is a fraction of the available width.
 * The fraction is taken from [constraints], chosen by device type (tablet/phone)
 * and orientation (portrait/landscape).
 */
@Composable
fun AmaliaVideoContainer(
    modifier: Modifier = Modifier,
    constraints: AmaliaVideoContainerConstraints = AmaliaVideoContainerDefaults.constraints(),
    content: @Composable BoxScope.() -> Unit
) {
    val deviceInfo = LocalAmaliaDeviceInfo.current
    val isTablet = deviceInfo.isTablet
    val isLandscape = deviceInfo.orientation == AmaliaDeviceOrientation.Landscape

    // Any orientation other than Landscape counts as portrait, and the else branch covers phones
    // in portrait; for example, a tablet in landscape with default constraints gets 0.6.
    val widthFraction = when {
        isTablet && !isLandscape -> constraints.tabletPortraitWidthFraction
        isTablet && isLandscape -> constraints.tabletLandscapeWidthFraction
        !isTablet && isLandscape -> constraints.phoneLandscapeWidthFraction
        else -> constraints.phonePortraitWidthFraction
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The fraction applies to the outer box's maximum width, so 0.8 in a 1000 px box gives an
        // 800 px area.
        Box(modifier = Modifier.fillMaxWidth(widthFraction)) {
            content()
        }
    }
}
