/*
 * Holds the composable lambdas that a Kijk toolbar is built from, stored as internal mutable
 * properties so each is created once and reused. The share icon becomes the content of a button,
 * and lambda7 passes that button with the title text into KijkDestinationToolbar.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the Kijk destination toolbar.
 */
object ComposableSingletonsKijkDestinationToolbarKt {

    /**
     * The first three lambdas have empty bodies and draw nothing.
     */
    internal var lambda1: @Composable RowScope.() -> Unit = {}

    internal var lambda2: @Composable RowScope.() -> Unit = {}

    internal var lambda3: @Composable () -> Unit = {}

    internal var lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share"
        )
    }

    /**
     * The body reads lambda4 each time it is composed, so the button shows whatever lambda4 holds
     * at that moment.
     */
    internal var lambda5: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {}, content = lambda4)
    }

    internal var lambda6: @Composable () -> Unit = {
        Text(text = "Kijk")
    }

    /**
     * Builds a toolbar with no back button, a share action and the title "Kijk".
     */
    internal var lambda7: @Composable () -> Unit = {
        KijkDestinationToolbar(actions = lambda5, content = lambda6)
    }
}
