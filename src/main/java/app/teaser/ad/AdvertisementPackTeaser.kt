/*
 * Lays out an advertisement pack as rows of up to two ads. Each slot is drawn by AdItem and keyed
 * by the hash code of its pack entry. The outer loop opens a Row only at even indices. The inner
 * loop moves the shared index forward until it reaches the next even value or the end, so each Row
 * uses up one pair of entries.
 */
package app.teaser.ad

import app.ads.state.AdArticleViewModel
import app.ads.banner2.AdEvent2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dallania.module.network.model.AdvertisementPack

@Composable
fun AdvertisementPackTeaser(
    item: AdvertisementPack,
    adContext: Context,
    viewModel: AdArticleViewModel = viewModel(),
) {
    val ads = item.ads
    Column(modifier = Modifier.padding(10.dp)) {

        var currentIndex = 0
        while (currentIndex < ads.size) {
            // currentIndex is always even here, because the inner loop stops only on an even index
            // or at the end. For example, with 3 ads the first row takes 0 and 1, and the second
            // row takes 2 and ends the loop.
            if (currentIndex % 2 == 0) {
                // two ads side by side per row
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    while(currentIndex < ads.size) {
                        val state by viewModel.state.collectAsState()
                        // The same hash code is passed to AdItem as its position, so both look up
                        // the same entry in the state.
                        val adResult = state.ads[ads[currentIndex].hashCode()]
                        // ads that failed to load are skipped so no empty space is left
                        if(adResult !is AdEvent2.AdError)
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column {
                                    AdItem(adContext, ads[currentIndex].config.orEmpty(), ads[currentIndex].hashCode())
                                    Divider(color = colorResource(2131100026))
                                    Spacer(modifier = Modifier
                                        .fillMaxWidth()
                                        .height(10.dp))
                                }
                            }
                        // The index moves forward whether or not the ad was shown, so a failed ad
                        // still takes its place in the pair and leaves that row with one item.
                        currentIndex++
                        if(currentIndex % 2 == 0) break
                    }
                }
            }
        }
    }
}
