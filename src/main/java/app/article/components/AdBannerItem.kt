package app.article.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.teaser.ad.AdItem
import com.dallania.module.network.model.AD

/** Ad item shown in the article components list. */
class AdBannerItem(
    private val ad: AD,
    private val context: Context,
) {
    /** Renders the ad with its config, keyed by the ad's hash code. */
    @Composable
    fun LazyItemScope.renderAdBanner() {
        // The key follows ad.hashCode(), so items whose ads hash equally share a key and a changed
        // hash gives a new key.
        AdItem(context, ad.config, ad.hashCode())
    }
}
