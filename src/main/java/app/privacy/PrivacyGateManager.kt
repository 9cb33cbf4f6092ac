/*
 * Keeps the app's single current consent record from the privacy SDK and answers consent queries
 * against it. init must run first, because it builds the SDK object and stores the change
 * callback. refreshConsent and resurface then show the SDK flow and store the returned consent.
 * Both pass it through applyConsent, which notifies tracking, the user profile and the callback in
 * that order. Until a consent has been fetched, the boolean queries return false and getTcString
 * returns an empty string.
 */
package app.privacy

import android.app.Activity
import android.content.Context
import app.startup2.TrackingInitializer
import app.userprofile.UserProfileManager
import app.theme.DarkModeManager
import be.garnolin.privacy.privacygatesdk.Consent
import be.garnolin.privacy.privacygatesdk.OpenModalOptions
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import com.pritefen.extension.getOrCreateInstallId

object PrivacyGateManager : ConsentManager2 {
    /**
     * Calling refreshConsent or resurface before init throws UninitializedPropertyAccessException.
     */
    private lateinit var privacyGateSdk: PrivacyGateSdk
    private var consent: Consent? = null
    private var onConsentChanged: (() -> Unit)? = null

    fun getTcString() = consent?.tcString.orEmpty()
    override fun getConsent(): Consent? = consent
    override fun hasPurposeConsent(purpose: ConsentPurpose) = consent?.isCustomPurposeAllowed(purpose.purposeString) ?: false
    fun hasPermission(permission: String) = consent?.hasCustomPermission(permission) ?: false
    /**
     * A consent key missing from trackingConsents also yields false.
     */
    fun getTrackingConsent(consentKey: String) =
        consent?.let {
            it.trackingConsents[consentKey]
        } ?: false

    fun init(context: Context, onConsentChanged: () -> Unit) {
        val installId = context.getOrCreateInstallId()
        val language = "nl".lowercase()

        privacyGateSdk = PrivacyGateSdk(
            integratorId = "www.news-site.example",
            legacyConsentId = installId,
            context = context,
            language = language,
            privacyGateSdkRequiredInterface = PrivacyGateLoginHandler()
        )

        // Qualified with the object name because the parameter shadows this field.
        PrivacyGateManager.onConsentChanged = onConsentChanged
    }

    suspend fun refreshConsent(activity: Activity, locationName: String?): Consent {
        val openModalOptions = OpenModalOptions(
            null,
            DarkModeManager.isDarkModeActive()
        )
        // locationName is handed to the SDK as its accessToken argument.
        consent = privacyGateSdk.refreshConsent(
            activity = activity,
            accessToken = locationName,
            openModalOptions = openModalOptions
        )
        applyConsent(consent!!, activity)
        return consent!!
    }

    suspend fun resurface(
        activity: Activity,
        locationName: String?
    ): Consent {
        val openModalOptions = OpenModalOptions(
            null,
            DarkModeManager.isDarkModeActive()
        )
        consent = privacyGateSdk.resurface(
            activity = activity,
            accessToken = locationName,
            openModalOptions = openModalOptions
        )
        applyConsent(consent!!, activity)
        return consent!!
    }

    private fun applyConsent(consent: Consent, context: Context?) {
        // The field is assigned before the initializers and callback run, so anything they query
        // on this object sees the new consent.
        PrivacyGateManager.consent = consent
        TrackingInitializer.applyConsent()

        UserProfileManager.applyConsent()
        onConsentChanged?.invoke()
        // External ids are updated only when a context is supplied.
        if (context != null) {
            UserProfileManager.updateExternalIds(context)
        }
    }
}
