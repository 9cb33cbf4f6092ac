/*
 * Draws a centre-aligned Material 3 top bar for detail screens, taking its colours, icons and
 * title style from `ToolbarThemeData`. The back button is always shown, while the title and the
 * feedback action appear only when their arguments are non-null. Both buttons carry test tags so
 * UI tests can find them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) {
    // Navigation and action icons share the toolbar's icon colour, so the back and feedback icons
    // look the same.
    val colors: TopAppBarColors =
        TopAppBarDefaults.topAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            navigationIconContentColor = toolbarThemeData.colors.icon,
            actionIconContentColor = toolbarThemeData.colors.icon,
        )

    CenterAlignedTopAppBar(
        colors = colors,
        title = {
            if (title !== null) {
                Text(text = title, style = toolbarThemeData.textStyles.title)
            }
        },
        navigationIcon = {
            IconButton(
                modifier = Modifier.testTag("BackButton"),
                onClick = onBack
            ) {
                // The icon comes from a vector resource id supplied by the theme. Its content
                // description is a localized string looked up by key.
                Icon(
                    imageVector = ImageVector.vectorResource(id = toolbarThemeData.icons.navigation),
                    contentDescription = provideString(key = StringKey.Common.ContentDescription.Back),
                )
            }
        },
        actions = {
            if (onFeedbackClick !== null) {
                IconButton(
                    modifier = Modifier.testTag("FeedbackButton"),
                    onClick = onFeedbackClick
                ) {
                    // The `tint` repeats `actionIconContentColor` set above, so the icon keeps
                    // this colour even where the bar's colours would not reach it.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = toolbarThemeData.icons.feedback),
                        contentDescription = provideString(key = StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon
                    )
                }
            }
        })
}
