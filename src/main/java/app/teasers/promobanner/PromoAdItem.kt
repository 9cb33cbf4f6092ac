/*
 * Renders one ad teaser in a fixed 280 by 172 dp banner card, or renders nothing once the shared
 * ad view model reports an error for that ad.
 */
package app.teasers.promobanner

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.banner2.AdEvent2
import app.ads.state.AdArticleViewModel
import app.teaser.ad.AdItem
import com.dallania.module.network.model.ADTeaser

@Composable
internal fun PromoAdItem(
    item: ADTeaser,
    adContext: Context,
    adViewModel: AdArticleViewModel = viewModel(),
) {
    val state by adViewModel.state.collectAsState()
    // Ad state is keyed by the teaser's hashCode, and the same key goes to AdItem below, so the
    // error lookup matches the ad that was loaded.
    val hasError = state.ads[item.hashCode()] is AdEvent2.AdError
    // Returning early drops the whole card, so a failed ad leaves no background box behind.
    if (hasError) return
    Box(
        modifier = Modifier
            .width(280.dp)
            .height(172.dp)
            .background(colorResource(R.color.box_promobanner_bg)),
        contentAlignment = Alignment.Center,
    ) {
        AdItem(adContext, item.config ?: emptyMap<String, Any>(), item.hashCode())
    }
}
