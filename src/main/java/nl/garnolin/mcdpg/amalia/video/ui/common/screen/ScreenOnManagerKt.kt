/*
 * Gives a composable a ScreenOnManager for the current context, built again only when that context
 * changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun rememberScreenOnManager(): ScreenOnManager {
    val context = LocalContext.current
    return remember(context) { ScreenOnManager(context) }
}
