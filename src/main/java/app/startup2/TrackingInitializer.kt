/*
 * Sets up the tracking SDK by building an InitConfigHandler from the platform, an environment, a
 * listener, startup options and an A/B test provider. applyConsent later forwards stored consent
 * to InitConfigHandler.INSTANCE, and it does nothing when there is no consent or no instance, so
 * start has to run first for consent to reach the SDK.
 */
package app.startup2

import android.content.Context
import app.abtest.AbTestFlags
import app.abtest.AbTests
import app.privacy.PrivacyGateManager
import app.remoteconfig.RemoteConfigStore
import sdk.TrackingListener
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitialisationOption
import be.pellatix.tracking.config.Platform
import com.pritefen.extension.isProduction

internal object TrackingInitializer {

    fun start(context: Context) {

        // isProduction on the literal "production" picks PRODUCTION when true and ACCEPTANCE
        // otherwise.
        val enableTracking = "production".isProduction()

        InitConfigHandler(
            context,
            Platform("pzc"),
            if (enableTracking) {
                Environment.PRODUCTION
            } else {
                Environment.ACCEPTANCE
            },
            getEventListener(),
            initOptions,
            abTestsProvider = getAbTestsSource(),
        )
    }

    fun applyConsent() {
        val raw = PrivacyGateManager.getConsent()
        if (raw != null) {
            InitConfigHandler.INSTANCE?.setConsent(raw)
        }
    }

    /**
     * Computed once when the object is first initialized, so the remote config values read then
     * are used for every later start. Each flag whose value is true adds one option; with both
     * true the list is CLEAR_CACHE then SHIPPED.
     */
    private val initOptions: List<InitialisationOption> = run {
        val options: MutableList<InitialisationOption> = ArrayList()

        if (RemoteConfigStore.getBoolean("FEATURE_TRACKING_INIT_OPTION_CLEAR_CACHE", "disabled")) {
            options.add(InitialisationOption.CLEAR_CACHE)
        }
        if (RemoteConfigStore.getBoolean("FEATURE_TRACKING_INIT_OPTION_SHIPPED", "disabled")) {
            options.add(InitialisationOption.SHIPPED)
        }

        options
    }

    /**
     * no need to handle incoming events
     */
    private fun getEventListener() = object : TrackingListener {
        override fun onResponse(event: TrackingResponse) {
            // Incoming tracking responses are ignored
        }
    }

    /**
     * The lambda calls AbTests.load with the current flags each time the SDK invokes the provider.
     */
    private fun getAbTestsSource() = AbTestsProvider { AbTests.load(AbTestFlags.flags) }
}
