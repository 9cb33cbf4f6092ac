/*
 * Creates a KijkDestinationLinkController during composition, taking the Android context and the
 * Kijk colours from composition locals. It must be called where LocalKijkDestinationColors is
 * provided.
 */
@file:JvmName("KijkDestinationLinkControllerKt")

package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.NavController
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors

@Composable
internal fun rememberLinkController(
    navController: NavController<MCDPGKijkDestinationRoute.ComposeRoute>,
    onIntent: (Intent) -> Unit
): KijkDestinationLinkController {
    val context = LocalContext.current
    val colors = LocalKijkDestinationColors.current
    // The controller is rebuilt whenever one of these keys changes, so a caller passing a new
    // onIntent lambda on each recomposition gets a new controller each time.
    return remember(context, colors, navController, onIntent) {
        KijkDestinationLinkController(
            context = context,
            colors = colors,
            navController = navController,
            onIntent = onIntent
        )
    }
}
