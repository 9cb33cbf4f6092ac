/*
 * Runs the app's startup steps: it turns on crash reporting, starts ComScore when remote config
 * allows it, and pushes device, consent, region and push state into Analytics2 user properties and
 * third-party SDK switches. runStartup suspends because the region lookup and the push token fetch
 * suspend, and its steps run one after another in the listed order. configureTracking and
 * registerFeedbackListener add Analytics2 sinks separately from runStartup. The push opt-in state
 * is kept in shared preferences so a change event is logged only when the OS setting differs from
 * the last stored value.
 */
package app.startup2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsInitializer
import app.analytics.ComScoreAnalytics
import app.analytics2.Analytics2
import app.analytics2.FeedbackAnalyticsSink
import app.analytics2.FirebaseAnalyticsSink
import app.analytics2.VwoAnalyticsSink
import app.feedback.usabilla.UsabillaManager
import app.preferences.SharedPreferencesProvider
import app.privacy.ConsentPurpose
import app.privacy.PrivacyGateManager
import app.push2.TokenFetcher
import app.region.RegionRepository
import app.region.RegionRepositoryImpl
import app.remoteconfig.RemoteConfigStore
import app.state.SourceHolder
import app.tracking.settings.TrackingSwitch
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.dallania.widgetnetbinnen.NetBinnenWidget
import com.pritefen.db.AppDatabase
import com.pritefen.extension.isProduction
import com.pritefen.extension.isLocationAvailable
import noop.NoOpHolder

/**
 * Handles app startup initialization tasks
 */
internal class StartupTasks(private val context: Context) {

    /**
     * Steps run strictly in sequence, so a slow region lookup or token fetch delays every later
     * step, and an exception from any step skips all the ones after it.
     */
    suspend fun runStartup() {
        // Enable Crashlytics collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        if (RemoteConfigStore.getBoolean("FEATURE_COMSCORE", "enabled")) {
            AnalyticsInitializer(ComScoreAnalytics(context)).initialize()
        }

        reportWidgetState()
        reportInAppMessages()
        reportFacebookAdsState()
        reportConsentString()
        syncRegion()
        reportLocationConsent()
        sendPushToken()
        NoOpHolder.doNothing()
        reportFontScale(context)
        reportPushOptIn()
    }

    /**
     * The tracking switch is set and both sinks are added before collection is enabled.
     */
    fun configureTracking() {
        TrackingSwitch.enabled = true
        Analytics2.addSink(FirebaseAnalyticsSink(context))
        Analytics2.addSink(VwoAnalyticsSink())
        Analytics2.setCollectionEnabled(true)
    }

    fun registerFeedbackListener(feedbackService: UsabillaManager, applicationContext: Context) {
        Analytics2.addSink(FeedbackAnalyticsSink(feedbackService, applicationContext))
    }

    /**
     * The user property is always set to the current OS value, but the change event fires only on
     * first run (no stored key) or when the stored value differs. Example: stored false and now
     * true logs an event with true and stores true; the next launch, still true, logs nothing.
     */
    private fun reportPushOptIn() {
        val notificationsManager = NotificationManagerCompat.from(context)
        val isPushAllowed = notificationsManager.areNotificationsEnabled()

        Analytics2.setUserProperty("USER_PUSH_OPTIN_OS_LEVEL", isPushAllowed.toString())
        val sp = SharedPreferencesProvider.getPreferences(context)
        if (sp.contains("USER_PUSH_OPTIN_OS_LEVEL")) {
            val oldValue = sp.getBoolean("USER_PUSH_OPTIN_OS_LEVEL", false)
            if (oldValue != isPushAllowed) {
                recordPushAuthorization(sp, "USER_PUSH_OPTIN_OS_LEVEL", isPushAllowed)
            }
        } else {
            recordPushAuthorization(sp, "USER_PUSH_OPTIN_OS_LEVEL", isPushAllowed)
        }
    }

    /**
     * The event parameter and the stored value are both isPushAllowed; apply writes the preference
     * asynchronously.
     */
    private fun recordPushAuthorization(sp: SharedPreferences, propertyName: String, isPushAllowed: Boolean) {
        Analytics2.logEvent("push_authorization_changed", mapOf("push_authorization_changed" to isPushAllowed))
        sp.edit().putBoolean(propertyName, isPushAllowed).apply()
    }

    private fun reportWidgetState() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, NetBinnenWidget::class.java))
        // Any placed instance of the widget counts; two placed widgets give two ids and so "true",
        // none give "false".
        val widgetIsPresent = if (appWidgetIds.isNotEmpty()) "true" else "false"

        Analytics2.setUserProperty("widget_active", widgetIsPresent)
    }

    private suspend fun syncRegion() {
        val regionRepo: RegionRepository = RegionRepositoryImpl(AppDatabase.getDatabase(context).getRegionDao())
        // With no active region, nothing is reported.
        regionRepo.getActiveRegion()?.let { region -> Analytics2.notifyRegionSelected(region.name) }
    }

    private fun reportLocationConsent() {
        val isLocationConsentGiven = context.isLocationAvailable()
        Analytics2.setUserProperty("isLocationConsentGiven", isLocationConsentGiven.toString())
    }

    private fun reportInAppMessages() {
        val inAppMessaging = RemoteConfigStore.getBoolean("FEATURE_FIREBASE_IN_APP_MESSAGING", "enabled")
        // Messages are shown only when the remote flag is on and isProduction is false for the
        // literal "production"; for example, flag on and isProduction true still suppresses them.
        val shouldFirebaseInAppMessagingBeActive = inAppMessaging && !"production".isProduction()
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(!shouldFirebaseInAppMessagingBeActive)
    }

    private fun reportFacebookAdsState() {
        // One marketing consent value drives the user property and all three Facebook settings,
        // and full initialization happens only when it is granted.
        val isFbMarketingAllowed = PrivacyGateManager.hasPurposeConsent(ConsentPurpose.MARKETING)

        Analytics2.setUserProperty("allow_personalized_ads", isFbMarketingAllowed.toString())

        FacebookSdk.setAutoLogAppEventsEnabled(isFbMarketingAllowed)
        FacebookSdk.setAutoInitEnabled(isFbMarketingAllowed)
        FacebookSdk.setAdvertiserIDCollectionEnabled(isFbMarketingAllowed)

        if (isFbMarketingAllowed) {
            FacebookSdk.fullyInitialize()
        }
    }

    private fun reportConsentString() {
        // The consent string is supplied lazily on each request
        SourceHolder.updateSource { PrivacyGateManager.getTcString() }
    }

    /**
     * The token is awaited before being handed to Analytics2; if fetchToken throws, the no-op
     * call, font scale and push opt-in steps do not run.
     */
    private suspend fun sendPushToken() {
        val tokenFetcher = TokenFetcher()
        Analytics2.setPushToken(
            tokenFetcher.fetchToken(),
        )
    }

    /**
     * The parameter shadows the class field; both values come from the application context's
     * resources and are sent as strings, for example a font scale of 1.15 becomes "1.15".
     */
    private fun reportFontScale(context: Context) {
        val userFontScale = context.applicationContext.resources.configuration.fontScale
        Analytics2.setUserProperty("fontScale", userFontScale.toString())

        val scaledDensity = context.applicationContext.resources.displayMetrics.scaledDensity
        Analytics2.setUserProperty("scaledDensity", scaledDensity.toString())
    }
}
