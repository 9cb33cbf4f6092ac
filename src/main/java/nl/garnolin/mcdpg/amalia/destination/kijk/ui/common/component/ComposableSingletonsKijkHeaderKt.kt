/*
 * Holds one stored composable lambda that shows KijkHeader with the data returned by
 * getPreviewKijkSectionHeaderData.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkSectionHeaderData

internal object ComposableSingletonsKijkHeaderKt {
    val lambda1: @Composable () -> Unit =
        {
            KijkHeader(data = getPreviewKijkSectionHeaderData())
        }
}
