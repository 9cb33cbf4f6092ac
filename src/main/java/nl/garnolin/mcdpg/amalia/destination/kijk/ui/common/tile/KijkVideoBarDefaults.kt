/*
 * Holds the fixed image size for video bar tiles, 140 by 80 dp.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object KijkVideoBarDefaults {
    public val imageWidth: Dp = 140.dp
    public val imageHeight: Dp = 80.dp
}
