/*
 * Unlike AdLoader, createBannerAd must return a view, and its last argument is a content id, not a
 * zone name.
 */
package ads.device

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * An ad technology's banner loader: makes the ad view of a slot from its config [C] and starts
 * loading it; what happens to the ad reaches [AdListener].
 */
abstract class BannerAd<C, V : View> {
    abstract fun createBannerAd(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: C,
        listener: AdListener,
        contentId: String?,
    ): V
}
