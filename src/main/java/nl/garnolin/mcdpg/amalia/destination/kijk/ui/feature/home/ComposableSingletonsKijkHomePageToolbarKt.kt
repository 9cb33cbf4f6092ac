/*
 * Stores two composable lambdas: the first draws the feedback icon with a localized content
 * description, and the second draws KijkHomePageToolbar from preview home page state with a no-op
 * callback.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.R

object ComposableSingletonsKijkHomePageToolbarKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_feedback),
            contentDescription = provideString(StringKey.Common.ContentDescription.Feedback),
        )
    }

    @JvmField
    var lambda2: @Composable () -> Unit = {
        KijkHomePageToolbar(
            getPreviewVideoHomePageState(),
            {},
        )
    }
}
