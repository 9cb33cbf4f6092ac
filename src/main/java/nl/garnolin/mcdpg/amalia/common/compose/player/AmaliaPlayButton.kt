/*
 * Draws a play control whose icon, accessibility label and corner shape all follow an
 * AmaliaPlayButtonState. The main composable first picks a content description for the state. It
 * then reads its pixel constraints and animates the corner radius toward the shape configured for
 * that state. Finally it draws an icon, or a spinner while loading, inside a shadowed, clipped
 * box. A tap hands the current state back to the caller, so the caller decides what the tap means.
 * A helper builds a radii set with one corner size for every state, and a preview renders four
 * states at two sizes.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Common
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * The caller owns the state; this composable only renders it and reports taps through onClick.
 * Every dimension, color, icon and shape has a default in AmaliaPlayButtonDefaults.
 */
@Composable
@Suppress("MagicNumber")
fun AmaliaPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (AmaliaPlayButtonState) -> Unit,
    minSize: Dp = AmaliaPlayButtonDefaults.MinSize,
    iconSize: Dp = AmaliaPlayButtonDefaults.IconSize,
    elevation: Dp = AmaliaPlayButtonDefaults.Elevation,
    colors: AmaliaPlayButtonColors = AmaliaPlayButtonDefaults.colors(),
    icons: AmaliaPlayButtonIcons = AmaliaPlayButtonDefaults.icons(),
    radii: AmaliaPlayButtonRadii = AmaliaPlayButtonDefaults.radii(),
    strokeWidth: Dp = AmaliaPlayButtonDefaults.LoaderStrokeWidth
) {
    // The label must stay in step with the icon chosen below. A Playing state reads as Pause only
    // when canPause is true and as Stop otherwise, matching the icon picked at the Playing branch.
    val contDesc = provideString(
        key = when (state) {
            AmaliaPlayButtonState.Idle -> Common.ContentDescription.MediaAction.Play
            AmaliaPlayButtonState.Loading -> Common.ContentDescription.Loading
            is AmaliaPlayButtonState.Playing -> if (state.canPause) {
                Common.ContentDescription.MediaAction.Pause
            } else {
                Common.ContentDescription.MediaAction.Stop
            }

            AmaliaPlayButtonState.Replay -> Common.ContentDescription.MediaAction.Replay
        }
    )
    // BoxWithConstraints exposes the incoming constraints in pixels, and the corner sizes are
    // resolved against them. defaultMinSize only takes effect when the caller's constraints leave
    // the size open.
    BoxWithConstraints(
        modifier = modifier.defaultMinSize(minSize, minSize),
        contentAlignment = Alignment.Center
    ) {
        val density = LocalDensity.current
        val elevationFloat = with(density) { elevation.toPx() }
        // Corner sizes are resolved against a square of the largest constraint dimension
        val maxFloat: Float = max(constraints.maxWidth, constraints.maxHeight).toFloat()
        val minFloat: Float = max(constraints.minWidth, constraints.minHeight).toFloat()
        // The reference side is the larger of the two values. For example, with max constraints of
        // 64x48 and min constraints of 0x0, maxFloat is 64, minFloat is 0 and referenceDimen is
        // 64, so a 50 percent corner resolves to 32 px.
        val referenceDimen = max(maxFloat, minFloat)
        val shape = when (state) {
            is AmaliaPlayButtonState.Idle -> radii.idleState
            is AmaliaPlayButtonState.Playing -> radii.playingState
            is AmaliaPlayButtonState.Loading -> radii.loadingState
            is AmaliaPlayButtonState.Replay -> radii.replayState
        }
        // The target radius changes whenever the state maps to a different CornerSize or the
        // constraints change. The animation then tweens linearly to the new radius over 200 ms
        // rather than jumping.
        val cornerRadius by animateFloatAsState(
            shape.toPx(Size(referenceDimen, referenceDimen), density),
            animationSpec = tween(200, easing = LinearEasing),
            label = "CornerAnimation"
        )
        // The single float radius applies to all four corners. The same shape feeds the shadow,
        // the background and the clip, so all three animate together.
        val animatedShape = RoundedCornerShape(cornerRadius)
        val modifierSize = iconSize
        // matchParentSize fills the outer box without affecting its measurement. The shadow layer
        // uses clip = false so the shadow is not cut off. Clipping comes after the background and
        // before clickable, so the press indication stays inside the rounded shape.
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer(shadowElevation = elevationFloat, shape = animatedShape, clip = false)
                .background(colors.containerColor, animatedShape)
                .clip(animatedShape)
                .semantics(true) {
                    contentDescription = contDesc
                    role = Role.Button
                }.conditional(enabled) {
                    // The lambda captures the state from this composition, so the caller receives
                    // the state the button showed when tapped.
                    clickable {
                        onClick(state)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Every branch shares modifierSize and contentColor, so only the glyph changes between
            // states while the size and tint stay fixed.
            when (state) {
                is AmaliaPlayButtonState.Idle -> Icon(
                    painterResource(icons.play),
                    null,
                    modifier = Modifier.size(modifierSize),
                    tint = colors.contentColor
                )

                is AmaliaPlayButtonState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.size(modifierSize),
                    color = colors.contentColor,
                    strokeWidth = strokeWidth
                )

                is AmaliaPlayButtonState.Playing -> {
                    val icon = if (state.canPause) icons.pause else icons.stop
                    Icon(
                        painterResource(icon),
                        null,
                        modifier = Modifier.size(modifierSize),
                        tint = colors.contentColor
                    )
                }

                is AmaliaPlayButtonState.Replay -> Icon(
                    painterResource(icons.replay),
                    null,
                    modifier = Modifier.size(modifierSize),
                    tint = colors.contentColor
                )
            }
        }
    }
}

/**
 * Fills all four state slots with one CornerSize. As a result, the target radius never varies
 * between states and only moves when the constraints change.
 */
@Suppress("ConstructorParameterNaming", "FunctionNaming")
fun AmaliaPlayButtonRadii(cornerSize: CornerSize): AmaliaPlayButtonRadii {
    return AmaliaPlayButtonRadii(
        idleState = cornerSize,
        playingState = cornerSize,
        loadingState = cornerSize,
        replayState = cornerSize
    )
}

@Preview
@Composable
private fun Preview(
    @PreviewParameter(BooleanPreviewProvider::class)
    isLarge: Boolean
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Replay is not part of this list, so the preview shows only Idle, Loading and both
        // Playing variants.
        for (state in listOf(
            AmaliaPlayButtonState.Idle,
            AmaliaPlayButtonState.Loading,
            AmaliaPlayButtonState.Playing(canPause = true),
            AmaliaPlayButtonState.Playing(canPause = false)
        )) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AmaliaPlayButton(
                    state = state,
                    modifier = Modifier.size(if (isLarge) 64.dp else 32.dp),
                    onClick = {}
                )
                // Both Playing entries share the class name Playing, so their labels look
                // identical and only the icon tells them apart.
                val name = state::class.java.simpleName
                Text(name, color = Color.White)
            }
        }
    }
}
