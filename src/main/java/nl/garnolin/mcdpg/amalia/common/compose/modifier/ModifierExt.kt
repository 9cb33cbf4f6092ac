/*
 * Adds reusable Modifier extensions: a conditional chain helper, a click handler with no
 * indication, callbacks fired when a node's window position moves into or out of the root layout's
 * area, and a background shown only in inspection mode. The preview background builds on the
 * conditional helper. The stateful extensions run inside composed, so each modified element keeps
 * its own remembered state.
 */
package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalInspectionMode

fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        // The lambda runs on a fresh Modifier, and its result is appended after this chain, so the
        // existing modifiers stay first.
        then(Modifier.modifier())
    } else {
        this
    }
}

/**
 * This extension should be used when you don't want the RippleTheme to apply the ripple effect on the Composable
 */
inline fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    noinline onClick: () -> Unit
) = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClickLabel = onClickLabel,
        enabled = enabled,
        onClick = onClick
    )
}

inline fun Modifier.onWindowVisibilityChange(
    crossinline onEnter: () -> Unit = {},
    crossinline onExit: () -> Unit = {}
) = composed {
    // Starts false, so the first visible layout pass fires onEnter, while an element first laid
    // out hidden fires nothing until it has been visible.
    val visibility = remember { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        // visibility is judged against the size of the root layout
        val size = coordinates.findRootCoordinates().size
        val boundsInWindow = coordinates.boundsInWindow()
        val positionInWindow = coordinates.positionInWindow()
        // These give the negated height and width: with top 100 and bottom 300 this gives -200, so
        // y may range from -200 up to the root height.
        val topLeftBound = boundsInWindow.top - boundsInWindow.bottom
        val topRightBound = boundsInWindow.left - boundsInWindow.right
        val isVisible = topLeftBound <= positionInWindow.y && positionInWindow.y <= size.height &&
            topRightBound <= positionInWindow.x && positionInWindow.x <= size.width
        // Callbacks fire only when the state changes, not on every layout pass.
        if (visibility.value != isVisible) {
            if (isVisible) {
                onEnter()
            } else {
                onExit()
            }
            visibility.value = isVisible
        }
    }
}

fun Modifier.previewBackground() = composed {
    val previewBackground = LocalInspectionMode.current
    val isDarkTheme = isSystemInDarkTheme()
    conditional(previewBackground) {
        background(when (isDarkTheme) { true -> { Color.Black } false -> { Color.White } })
    }
}
