/*
 * Wraps an anchor composable in a Balloon tooltip when the coach mark properties are enabled, and
 * shows the anchor on its own when they are disabled. CoachMarkContent sets up a remembered
 * balloon builder and keeps both a visibility flag and the BalloonWindow in Compose state. A
 * LaunchedEffect keyed on both of them shows or dismisses the window, but only after the window
 * has been initialized. The balloon body holds the formatted text and a close button that turns
 * visibility off. Two private extensions support this: one maps the alignment to a BalloonWindow
 * show call, and one turns simple or enriched text into an AnnotatedString.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * An Amalia coach mark.
 *
 * @param properties [AmaliaCoachMarkProperties] describing the properties for the coach mark.
 * @param style [AmaliaCoachMarkStyle] describing the style for the coach mark.
 * @param alignment [AmaliaCoachMarkAlignment] describing the alignment for the coach mark. Defaults to [AmaliaCoachMarkAlignment.Bottom].
 * @param anchorContent [Composable] describing the content that needs a coach mark anchored to it.
 */
@Composable
public fun AmaliaCoachMark(
    properties: AmaliaCoachMarkProperties,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment = AmaliaCoachMarkAlignment.Bottom,
    anchorContent: @Composable () -> Unit,
) {
    // Disabled renders only the anchor and Enabled hands off to the balloon. Any other subtype
    // reaches the empty else branch, so neither the anchor nor a balloon is composed.
    when (properties) {
        is AmaliaCoachMarkProperties.Disabled -> {
            anchorContent.invoke()
        }

        is AmaliaCoachMarkProperties.Enabled -> {
            CoachMarkContent(
                properties = properties,
                style = style,
                alignment = alignment,
                anchorContent = anchorContent,
            )
        }

        else -> {
        }
    }
}

/**
 * Composes the anchor inside a Balloon and drives the balloon window from two state values, so it
 * opens on first display and closes once the user taps the close icon.
 */
@Composable
private fun CoachMarkContent(
    properties: AmaliaCoachMarkProperties.Enabled,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment,
    anchorContent: @Composable () -> Unit,
) {
    val builder = rememberBalloonBuilder {
        // The preference name combines a fixed prefix with the caller's key, so each coach mark key
        // yields a distinct balloon preference name, e.g. key "share" gives "coach_mark_share".
        setPreferenceName("$KEY_PREFIX${properties.identifier}")
        // The arrow is placed according to the anchor's position.
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        setArrowSize(50)
        setBackgroundColor(style.colors.background)
    }

    // Visibility starts true, so the coach mark appears once the balloon window is available and
    // hides again through the close button.
    var isVisible by remember { mutableStateOf(true) }
    // Stays null until Balloon reports its window through onBalloonWindowInitialized, so nothing
    // can be shown before that callback runs.
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }
    // The effect restarts whenever either key changes. On the first composition the window is
    // still null and the effect returns at once. When the callback assigns the window, the effect
    // runs again and shows the balloon because isVisible is still true.
    LaunchedEffect(key1 = isVisible, key2 = balloonWindow) {
        val balloonInstance = balloonWindow ?: return@LaunchedEffect
        if (isVisible) {
            // Passes the coach mark alignment along so the balloon opens on the requested side of
            // the anchor.
            balloonInstance.show(alignment = alignment)
        } else {
            balloonInstance.dismiss()
        }
    }

    // Balloon composes the anchor from the content lambda and builds the popup body from
    // balloonContent using the builder above.
    Balloon(
        builder = builder,
        onBalloonWindowInitialized = {
            it.setOnBalloonClickListener {
                // The balloon only receives clicks while it is shown, and then isVisible is
                // already true. Setting the same value leaves the state unchanged, so the effect
                // does not restart.
                isVisible = true
            }
            balloonWindow = it
        },
        balloonContent = {
            Box(
                modifier = Modifier
                    .heightIn(max = 300.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // Used as dp for the close icon below.
                val iconSize = 20

                // The text and the close button share one Box. The text gets a wider end padding
                // than start padding, which moves it away from the button pinned to the top end.
                Text(
                    text = properties.text.toAnnotatedString(),
                    style = style.textStyles.text,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(vertical = 15.dp)
                        .padding(start = 20.dp)
                        .padding(end = 30.dp),
                )

                // The click sets isVisible to false, which restarts the effect so that it calls
                // dismiss on the window.
                IconButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { isVisible = false },
                ) {
                    Icon(
                        modifier = Modifier.size(iconSize.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_close),
                        contentDescription = provideString(key = StringKey.Common.ContentDescription.Close),
                        tint = style.colors.icon,
                    )
                }
            }
        },
        content = { _ ->
            anchorContent.invoke()
        },
    )
}

/**
 * Maps each of the four alignment values to the BalloonWindow call that shows the balloon on that
 * side of the anchor.
 */
private fun BalloonWindow.show(
    alignment: AmaliaCoachMarkAlignment,
) {
    when (alignment) {
        AmaliaCoachMarkAlignment.Top -> {
            showAlignTop()
        }

        AmaliaCoachMarkAlignment.Bottom -> {
            showAlignBottom()
        }

        AmaliaCoachMarkAlignment.Start -> {
            showAlignStart()
        }

        AmaliaCoachMarkAlignment.End -> {
            showAlignEnd()
        }
    }
}

/**
 * Simple text is wrapped unchanged. Enriched text puts a bold title, a space and a normal-weight
 * description in one string, so title "Tip" with description "Swipe left" becomes "Tip Swipe left"
 * with only "Tip" bold.
 */
private fun AmaliaCoachMarkProperties.Enabled.Text.toAnnotatedString(): AnnotatedString {
    return when (this) {
        is AmaliaCoachMarkProperties.Enabled.Text.Simple -> {
            AnnotatedString(text)
        }

        is AmaliaCoachMarkProperties.Enabled.Text.Enriched -> {
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                ) {
                    append(title)
                }

                append(" ")

                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Normal),
                ) {
                    append(description)
                }
            }
        }
    }
}

/**
 * Goes in front of the caller's identifier when the builder's preference name is set.
 */
private const val KEY_PREFIX = "coach_mark_"
