/**
 * JvmName annotation can be used on a file to define a custom name
 */
@file:JvmName("ComposableSingletonsGameDestinationPlayerRootKt")

package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarData
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Shared slot lambda that renders each snackbar entry as an AmaliaSnackbar, passing the snackbar
 * data through unchanged.
 */
val `gameDestinationPlayerRootLambda$1`: @Composable (SnackbarData) -> Unit =
    @Composable { snackBarData -> AmaliaSnackbar(snackBarData) }
