/*
 * Draws a centered top app bar whose colours and icons come from the theme data in the current
 * composition. The title shows a tinted logo only when the theme supplies one. A feedback icon
 * button appears only when a click callback is passed, so passing null removes the action.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?
) {
    val toolbar = LocalThemeData.current.toolbar
    // Only the container and action icon colours are overridden; every other colour slot keeps the
    // Material 3 default.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = toolbar.colors.background,
        actionIconContentColor = toolbar.colors.icon
    )

    CenterAlignedTopAppBar(
        title = {
            toolbar.icons.apply {
                // A null logo leaves the title slot empty; otherwise the image is capped at 45dp
                // high and tinted with the theme's logo colour.
                logo?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.heightIn(max = 45.dp),
                        colorFilter = ColorFilter.tint(color = toolbar.colors.logo)
                    )
                }
            }
        },
        actions = {
            onFeedbackClick?.let { onClick ->
                IconButton(
                    modifier = Modifier.testTag("FeedbackButton"),
                    onClick = { onClick() }
                ) {
                    // The icon also takes the theme icon colour directly, and its description
                    // comes from the string provider so screen readers can announce the button;
                    // the surrounding test tag lets UI tests find it.
                    Icon(
                        painter = painterResource(toolbar.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbar.colors.icon
                    )
                }
            }
        },
        colors = colors
    )
}
