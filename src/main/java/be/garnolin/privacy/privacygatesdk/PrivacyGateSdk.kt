package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.util.Log

import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

/**
 * Entry point for the privacy-gates SDK. Manages consent collection and persistence.
 *
 * @param integratorId The identifier of the integrating app.
 * @param legacyConsentId Optional fallback consent ID.
 * @param context Android application context.
 * @param language Optional language code.
 * @param privacyGateSdkRequiredInterface The interface containing the two required methods of this SDK:
 *   [doLogin] (account authentication)
 *   and [onAnalyticsEvent] (Logging for the SDK).
 */
@Suppress("unused")
class PrivacyGateSdk(
    integratorId: String,
    legacyConsentId: String?,
    context: Context,
    language: String? = null,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {
    private val consentProvider: Consent
    private val consentService: ConsentService

    /**
     * Construction order follows dependencies: one MetricsService is shared by repository, config,
     * consent client and cache, and ConfigService is built before the clients that read it.
     */
    init {
        val metricsClient = MetricsClient(integratorId)
        val metricsService = MetricsService(metricsClient)
        val consentRepository = ConsentRepository(context, metricsService)
        val configClient = ConfigClient(metricsService = metricsService)
        val configService = ConfigService(configClient, context)
        val consentClient = ConsentClient(
            metricsService = metricsService,
            configService = configService
        )

        // Resolves the stored consent ID, with legacyConsentId as the fallback, and is shared so
        // the provider and the service see the same ID.
        val consentIdResolver =
            ConsentIdResolver(consentRepository, legacyConsentId)

        val consentCache = ConsentCache(
            integratorId,
            consentRepository,
            consentClient,
            configService,
            metricsService
        )

        // The returned provider is fixed here; later refresh and resurface calls update what it
        // reports rather than replacing it.
        consentProvider = ConsentProviderImpl(context, consentIdResolver)
        consentService = ConsentService(
            integratorId,
            language,
            consentCache,
            consentIdResolver,
            configService,
            metricsService,
            privacyGateSdkRequiredInterface
        )

        // Logs the resolved consent ID at construction, so it reflects stored data before any
        // collection has run.
        Log.d(LOG_TAG, "Initialized SDK with fields: ")
        Log.d(LOG_TAG, "integratorId: $integratorId")
        Log.d(LOG_TAG, "consentId: ${consentIdResolver.consentId}")
    }

    /**
     * The consent provider, accessible for instance from a presenter after the user
     * completed the consent collection flow and the SDK updated the provider.
     */
    val consent: Consent
        get() = consentProvider

    /**
     * Start collecting the user's consent. After the consent collection finishes,
     * the provider that was generated when the SDK was instantiated is returned.
     *
     * @param activity The activity initiating the collection flow. This is used
     *   to present the consent collection UI.
     * @param accessToken The user's authentication token, if any.
     * @param openModalOptions Optional options to start the modal onto a currently open modal
     * @return The [Consent] value provided to the integrator.
     */
    suspend fun refreshConsent(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions? = null
    ): Consent {
        // Suspends until collection finishes, so the caller receives the provider only after the
        // service has run.
        consentService.collectConsent(activity, accessToken, openModalOptions)
        return consentProvider
    }

    /**
     * Resurface the consent modal, asking the user to reconfirm their consent.
     * Afterwards the provider that was generated when the SDK was instantiated is returned.
     *
     * @param activity The activity initiating the collection flow. This is used
     *   to present the consent collection UI.
     * @param accessToken The user's authentication token, if any.
     * @param openModalOptions Optional options to start the modal onto a currently open modal
     * @return The [Consent] value provided to the integrator.
     */
    suspend fun resurface(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions? = null
    ): Consent {
        // Like refreshConsent, this returns the same provider instance built in init once
        // resurfacing completes.
        consentService.resurface(activity, accessToken, openModalOptions)
        return consentProvider
    }

    /**
     * Static so stored state can be wiped without constructing an SDK, which would otherwise
     * resolve a consent ID from that state first.
     */
    companion object {
        /** Deletes all locally stored consent data. */
        fun resetSdkForTesting(context: Context) = ConsentRepository.deleteAll(context)
    }
}
