/*
 * Sets up the process-wide services once at start, in a fixed order, and tracks which activity is
 * in front. onCreate stores the instance for static access and wires privacy consent to the ads
 * component. It then forces the lazy ads SDK and starts the profile, tracking and startup tasks.
 * The feedback service, the startup tasks and the night mode each run in their own coroutine on
 * the process lifecycle scope. The component this class owns is handed out through
 * generatedComponent, and it shares its lazily made singletons with MainApplication itself.
 */
package com.pritefen

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.session.LoginSessionManager
import app.privacy.PrivacyGateManager
import app.startup2.StartupTasks
import app.startup2.TrackingInitializer
import app.userprofile.UserProfileManager
import com.pritefen.extension.applyAppDelegateMode
import com.pritefen.mcdpg.MCDPGSetup
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainApplication : BaseApplication(), GeneratedComponentManager<Any> {

    /**
     * The activity resumed last and not paused since; null while none is in front.
     */
    var currentActivity: Activity? = null
        private set

    /**
     * Made on first use through getConfigStore, which the components also call, so the app and
     * every component share one session manager.
     */
    private val loginSessionManager by lazy { LoginSessionManager(this) }

    /**
     * Lazy, so it is built only when onCreate first reads it; the application it keeps is this
     * instance.
     */
    private val component by lazy { MainApplicationComponent(this) }

    override fun onCreate() {
        super.onCreate()
        // Set first so code run from the calls below can read MainApplication.instance; as a
        // lateinit, reading it before onCreate throws.
        instance = this
        // The consent screen refreshes consent through these, so they are set up before any activity.
        // After each refresh the ads SDK takes the new consent.
        PrivacyGateManager.init(this) { component.adConfigSource.applyConsent() }
        // The ads SDK is made at start, so it has read its init config before the first screen's ad slot asks for it.
        component.adInitializer
        UserProfileManager.init(this)
        TrackingInitializer.start(this)
        val startupTasks = StartupTasks(this)
        startupTasks.configureTracking()
        // The listener is registered before the coroutine below starts the feedback service's
        // initialize.
        startupTasks.registerFeedbackListener(component.feedbackService, this)
        // Each in its own coroutine, as a feedback SDK that never reports ready holds up nothing else.
        ProcessLifecycleOwner.get().lifecycleScope.launch { component.feedbackService.initialize() }
        ProcessLifecycleOwner.get().lifecycleScope.launch { startupTasks.runStartup() }
        // AppCompat keeps no night mode across a process start: the saved choice is applied again, at once on the main
        // dispatcher its withContext takes (so before the first screen).
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { applyAppDelegateMode() }
        MCDPGSetup().install(this)
        // Only resume and pause matter here: together they keep currentActivity on the activity in
        // front.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Cleared only when the paused activity is the one stored, so a pause of any other
                // activity leaves currentActivity as it is.
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Returns the single lazily made LoginSessionManager; the components pass it on as the login
     * and auth service.
     */
    fun getConfigStore(): LoginSessionManager = loginSessionManager

    /** The singleton component the Hilt activity bases take their injectors from. */
    override fun generatedComponent(): Any = component

    companion object {
        /**
         * Assigned only in onCreate; the private setter keeps other code from replacing it.
         */
        lateinit var instance: MainApplication
            private set
    }
}
