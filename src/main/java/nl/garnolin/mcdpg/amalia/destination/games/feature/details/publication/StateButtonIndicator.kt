/*
 * Draws a small bordered label pill that reflects the player's progress on a publication: play for
 * idle or stateless, continue for started, and nothing for completed. The internal
 * StateButtonIndicator takes the CTA theme from LocalThemeData and picks a theme and string key.
 * It then hands them to a private overload, which builds a rounded Surface, applies the theme's
 * capitalisation and pads the text. The showAsSkeleton flag goes to the skeleton modifier on that
 * Surface.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateful
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Both previews pass the default TextStyle, so only the theme-driven colors, shape and
 * capitalisation vary.
 */
@Composable
fun PreviewStateButtonIndicatorStarted() {
    PreviewRoot {
        StateButtonIndicator(
            playerState = Stateful.Started.WithoutProgress,
            textStyle = TextStyle.Default,
        )
    }
}

@Composable
fun PreviewStateButtonIndicatorIdle() {
    PreviewRoot {
        StateButtonIndicator(
            playerState = Stateful.Idle,
            textStyle = TextStyle.Default,
        )
    }
}

@Composable
internal fun StateButtonIndicator(
    playerState: GamePublicationItem.PlayerState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val theme = LocalThemeData.current.cta
    // Unlike the one in PlayButton, this when is a statement. Completed produces no UI, so the
    // pill is absent for completed games, and the else branch likewise draws nothing for any other
    // subtype.
    when (playerState) {
        GamePublicationItem.PlayerState.Stateful.Idle,
        GamePublicationItem.PlayerState.Stateless,
        -> StateButtonIndicator(
            theme.primary,
            StringKey.Destination.Game.PlayGameCta,
            showAsSkeleton,
            textStyle,
            modifier,
        )

        is GamePublicationItem.PlayerState.Stateful.Started -> StateButtonIndicator(
            theme.secondary,
            StringKey.Destination.Game.ContinueGameCta,
            showAsSkeleton,
            textStyle,
            modifier,
        )

        is GamePublicationItem.PlayerState.Stateful.Completed -> Unit

        else -> Unit
    }
}

/**
 * This overload takes a ButtonThemeData and a StringKey, so the public function's calls resolve
 * here rather than back to itself.
 */
@Composable
private fun StateButtonIndicator(
    data: ButtonThemeData,
    key: StringKey,
    showAsSkeleton: Boolean,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    val background = data.colors.background
    val border = BorderStroke(1.dp, data.colors.border)
    // The theme's cornerRadius is converted to dp, so a value of 8 gives an 8 dp radius; the
    // border is always 1 dp in the theme's border color.
    val shape = RoundedCornerShape(data.cornerRadius.dp)
    Surface(
        modifier = modifier.skeleton(isVisible = showAsSkeleton),
        shape = shape,
        color = background,
        border = border,
    ) {
        val str = LocalStringProvider.current
        // Capitalisation is applied after lookup. With AllCaps, "Continue" becomes "CONTINUE"
        // through Kotlin's locale-invariant uppercase().
        val text = str.getString(key)
            .let { text ->
                when (data.capitalisation) {
                    ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
                    ButtonThemeData.Capitalisation.NoTransformation -> text
                }
            }
        // Fixed padding of 15 dp horizontally and 5 dp vertically sets the pill's size around the
        // text. The explicit label color overrides any color in the caller's textStyle.
        Text(
            text,
            Modifier.padding(
                horizontal = 15.dp,
                vertical = 5.dp,
            ),
            color = data.colors.label,
            style = textStyle,
        )
    }
}
