/*
 * Holds one shared composable lambda that draws the production page content from the preview
 * overlay state, with empty push subscription parameters, callbacks that do nothing, and the
 * destination background colour.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors

@Suppress("ObjectPropertyName", "PropertyName")
internal class ComposableSingletonsKijkProductionPageContent {
    companion object {
        val INSTANCE = ComposableSingletonsKijkProductionPageContent()

        /**
         * Reads LocalKijkDestinationColors during composition, so the background follows whatever
         * colours the surrounding composition provides.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            val colors = LocalKijkDestinationColors.current
            KijkProductionPageContent(state = previewProductionOverlayContentState,
                pushSubscriptionParameters = KijkPushSubscriptionParameters.EMPTY,
                onPageAction = {},
                onContentAction = {},
                modifier = Modifier.background(color = colors.background))
        }
    }
}
