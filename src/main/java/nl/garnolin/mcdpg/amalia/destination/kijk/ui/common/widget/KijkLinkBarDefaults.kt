/*
 * Holds a fixed image size, 92 by 134 dp, as shared constants.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object KijkLinkBarDefaults {
    val imageWidth: Dp = 92.dp
    val imageHeight: Dp = 134.dp
}
