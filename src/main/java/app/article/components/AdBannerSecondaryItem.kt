package app.article.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.teaser.ad.AdItem
import com.dallania.module.network.model.AD

/**
 * Second ad item of the article components list.
 * Uses the same [AdItem] composable and key logic as [AdBannerItem].
 */
class AdBannerSecondaryItem(
    private val ad: AD,
    private val context: Context,
) {
    /** Renders the ad with its config, keyed by the ad's hash code. */
    @Composable
    fun LazyItemScope.renderAdBannerSecondary() {
        // Same key rule as AdBannerItem: the key follows ad.hashCode(), so ads with equal hashes
        // share a key.
        AdItem(context, ad.config, ad.hashCode())
    }
}
