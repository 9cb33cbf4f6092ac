/*
 * Builds a new BannerAdView for the given context, giving callers one place to construct it.
 */
package app.banner.xandr

import android.content.Context
import com.appnexus.opensdk.BannerAdView

/**
 * Factory for creating BannerAdView instances.
 */
internal object BannerAdViewFactory {
    fun createBannerAdView(context: Context): BannerAdView {
        return BannerAdView(context)
    }
}
