package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed image size shared by link bar layouts, 92 by 134 dp.
 */
internal object KijkLinkBarDefaults {
    val ImageWidth: Dp = 92.dp
    val ImageHeight: Dp = 134.dp
}
