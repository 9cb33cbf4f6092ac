/*
 * Builds banner ad views and turns their callbacks into a Flow of AdEvent2. applyConsent hands any
 * stored consent to the AdInitializer. createAdFlow gathers targeting parameters and user ids,
 * builds the ad configuration, then creates the view with an AdResponseForwarder tied to the
 * flow's channel. The view is emitted as the first event.
 */
package app.ads.banner2

import app.ads.builder.AdConfigBuilder
import ads.device.AdViewFactory
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import app.privacy.ConsentManager2
import app.userprofile.UserIdsProvider
import be.pellatix.advertising.banner.config.AdInitializer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class AdConfigController(
    private val initConfigHandler: AdInitializer,
    private val consentManager: ConsentManager2,
    private val adConfigBuilder: AdConfigBuilder,
    private val userIDsProvider: UserIdsProvider,
    private val getClientTargetingParameters: ClientTargetingSource,
) : AdConfigSource {
    /**
     * Does nothing when no consent is stored.
     */
    override fun applyConsent() {
        consentManager.getConsent()?.let { adConsentData ->
            initConfigHandler.setConsentProvider(adConsentData)
        }
    }

    override fun createAdFlow(
        staticConfig: Map<*, *>,
        key: Int,
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) = callbackFlow<AdEvent2> {
        val clientTargetingParameters = getClientTargetingParameters.getTargetingParameters()
        val adConfig = adConfigBuilder
            .buildAdWithoutConsents(context, staticConfig, clientTargetingParameters, userIDsProvider.getUserIds())
        val adResponseListener = AdResponseForwarder(this, key)
        val adContainer = AdViewFactory.createView(
            initConfigHandler.bannerConfig,
            context,
            lifecycleOwner,
            adConfig,
            adResponseListener
        )

        trySend(AdEvent2.AdContainer(adContainer))
        // Keeps the flow open so the forwarder can still send errors and clicks. callbackFlow
        // throws if its block returns without awaitClose.
        awaitClose()
    }
}
