/*
 * createAdFlow takes the static config as an untyped map and an Int key, with the context and
 * lifecycle the ad view needs.
 */
package app.ads.banner2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Builds ads for the host screens: applies the user's consent to the ads SDK, and turns a slot's
 * static config into a flow of ad events (the ad view first, then clicks and errors).
 */
interface AdConfigSource {
    fun applyConsent()

    fun createAdFlow(
        staticConfig: Map<*, *>,
        key: Int,
        context: Context,
        lifecycleOwner: LifecycleOwner
    ): Flow<AdEvent2>
}
