/*
 * Renders the show page top bar and turns back and feedback taps into KijkShowPageAction events
 * passed to onAction.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkDestinationLogoToolbar

@Composable
internal fun KijkShowPageToolbar(
    state: KijkShowPageState,
    onAction: (KijkShowPageAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only Content carries the flag: for Loading the as? cast yields null, and comparing with true
    // turns that into false.
    val isFeedbackEnabled = (state as? KijkShowPageState.Content)?.isFeedbackEnabled == true

    KijkDestinationLogoToolbar(
        modifier = modifier,
        onBackClick = {
            onAction(KijkShowPageAction.BackClick)
        },
        actions = {
            if (isFeedbackEnabled) {
                // Tapping it sends FeedbackClick.
                IconButton(
                    onClick = {
                        onAction(KijkShowPageAction.FeedbackClick)
                    }
                ) {
                    // send feedback icon
                }
            }
        }
    )
}
