/*
 * Draws a Material 3 top app bar with the region selection title and a back-arrow icon that
 * reports taps through onCloseButtonPressed.
 */
package region.selection

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.pritefen.R as methaneenergyR

/**
 * The top toolbar with a close button and a title.
 *
 * @param onCloseButtonPressed Called when the close button is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegionPickerToolbar(onCloseButtonPressed: () -> Unit) {
    // Only the container color is overridden here; every other bar color keeps its
    // TopAppBarDefaults value.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = colorResource(id = methaneenergyR.color.energy_primary_fill),
    )
    // The title is held to one line and cut with an ellipsis when it is too long. The navigation
    // icon is a filled back arrow, not a close glyph, and its spoken label comes from a string
    // resource.
    TopAppBar(title = {
            Text(
                text = stringResource(id = methaneenergyR.string.region_select_activity_title),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = {
            IconButton(onClick = { onCloseButtonPressed() },
                content = {
                    Icon(
                        Icons.Filled.ArrowBack,
                        contentDescription = stringResource(id = methaneenergyR.string.close_region_select_activity_button_description),
                    )
                })
        },
        colors = colors)
}
