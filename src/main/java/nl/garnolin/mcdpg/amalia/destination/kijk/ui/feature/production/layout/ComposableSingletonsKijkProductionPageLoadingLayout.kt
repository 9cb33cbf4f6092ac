/*
 * Holds a reusable composable lambda that renders KijkProductionPageLoadingLayout with its default
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.layout

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal val `lambda-1`: @Composable () -> Unit = @Composable {
    KijkProductionPageLoadingLayout()
}
