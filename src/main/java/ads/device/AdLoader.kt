/*
 * Works like BannerAd, but loadBanner may return null and takes the slot's ad zone name.
 */
package ads.device

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * An ad technology's banner loader that may decline a slot: makes the ad view of a slot from its
 * config [C] and starts loading it, or gives null; what happens to the ad reaches [AdListener].
 */
abstract class AdLoader<C, V : View> {
    /**
     * A null result means there is no view, and AdViewFactory then adds nothing to the container.
     */
    abstract fun loadBanner(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: C,
        listener: AdListener,
        adZoneName: String?,
    ): V?
}
