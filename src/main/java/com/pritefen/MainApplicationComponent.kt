package com.pritefen

import android.app.Activity
import app.paywall.TemptationAppearanceProvider
import app.startup.ApplicationStartup
import com.pritefen.onboarding.LoginSeductionActivity
import com.pritefen.onboarding.OnBoardingPushNotificationActivity
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pritefen.paywall.TemptationAnalyticsDelegateImpl
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import onboarding.LoginSeductionComponent
import onboarding.OnboardingPushNotificationComponent
import onboarding.PrivacyConsentComponent
import popup.PopupPreferences

/**
 * The singleton component of MainApplication, written by hand in place of the one Hilt generates:
 * the Hilt activity bases reach it through the application, get an activity-retained component
 * and an activity component from it, and the activity component sets the @Inject fields of the
 * start activities.
 */
class MainApplicationComponent(private val application: MainApplication) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    private val startupFactory = object : ApplicationStartup.Factory {
        override fun create(activity: Activity) = ApplicationStartup(activity)
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = RetainedComponent()
        }

    /** Lives as long as the activity's view model store; its lifecycle is cleared with it. */
    private inner class RetainedComponent :
        ActivityRetainedComponent,
        GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        private val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder =
            object : ActivityComponentBuilder {
                override fun activity(activity: Activity) = this
                override fun build(): ActivityComponent = StartActivityComponent()
            }
    }

    private inner class StartActivityComponent :
        ActivityComponent,
        GeneratedComponent,
        PrivacyConsentComponent,
        LoginSeductionComponent,
        OnboardingPushNotificationComponent {

        override fun inject(activity: PrivacyConsentTCF2Activity) {
            activity.controllerFactory = startupFactory
        }

        override fun inject(activity: LoginSeductionActivity) {
            activity.authenticationService = application.getConfigStore()
            activity.analyticsDelegate = TemptationAnalyticsDelegateImpl()
            activity.temptationAppearanceProvider = TemptationAppearanceProvider()
        }

        override fun inject(activity: OnBoardingPushNotificationActivity) {
            activity.explanationPopupUseCase = PopupPreferences(application)
        }
    }
}
