/*
 * The Material filled up-arrow, with a content description from a string resource for screen
 * readers; its tint and size follow Icon's defaults.
 */
package app.article.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritefen.R

/** The arrow of the collection's back-to-top button. */
@Composable
fun BackToTopIcon() {
    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = stringResource(R.string.back_to_top))
}
