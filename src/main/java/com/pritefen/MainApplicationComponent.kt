/*
 * Builds the app's object graph by hand. One application-wide component holds lazily made
 * singletons (ads SDK, banner ads, paywall auth source, feedback service, push permission) and
 * sets the push service's field. It hands out a new retained component per retained scope, and
 * each of those hands out a new activity component per activity. Both are inner classes, so they
 * read the outer component's lazy values and every activity shares the same instances. The
 * builders ignore the activity and the saved-state holder passed to them.
 */
package com.pritefen

import android.app.Activity
import app.di2.AdConfigProvider
import app.di2.AdManagerProvider
import app.di2.AnalyticsProvider
import app.di2.AppModule
import app.di2.BannerAdapterProvider
import app.di2.BannerConfigProvider
import app.di2.NetworkMonitorProvider
import app.di2.RemoteSourceProvider
import app.di2.TagPushModule
import app.elvetor.PushPermissionManager
import app.push.BasePushMessagingService
import app.region.RegionRepositoryImpl
import com.pritefen.db.AppDatabase
import app.paywall.TemptationAppearanceProvider
import app.bralavio.BralaVioAttachable
import app.startup.ApplicationStartup
import com.pritefen.bralavio.BralaVioActivity
import com.pritefen.bralavio.bralaVioViewModelFactories
import com.pritefen.game.GamesDestinationFeedbackActivity
import com.pritefen.kijk.KijkDestinationFeedbackActivity
import com.pritefen.onboarding.LoginSeductionActivity
import games.GamesDestinationFeedbackComponent
import kijk.KijkDestinationFeedbackComponent
import com.pritefen.onboarding.OnBoardingPushNotificationActivity
import com.pritefen.notifications.PushNotificationService
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pritefen.paywall.TemptationAnalyticsDelegateImpl
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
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
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    BasePushMessagingService.Injector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** No Hilt flag disables the fragment getContext fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * One stateless factory shared by every consent activity; each create call makes a new
     * ApplicationStartup for the given activity.
     */
    private val startupFactory = object : ApplicationStartup.Factory {
        override fun create(activity: Activity) = ApplicationStartup(activity)
    }

    /** The ads SDK, made once as Hilt makes a singleton: it fetches its init config when the app starts. */
    internal val adInitializer by lazy {
        // The network monitor is taken when this is first read; adConfigSource uses this same
        // instance, so reading adConfigSource makes it too.
        AdConfigProvider.createAdConfig(application, NetworkMonitorProvider.getNetworkMonitor(application))
    }

    /** The ads of the screens' ad slots, made once: from the ads SDK and the app's targeting (dark mode, page view, region, consent). */
    internal val adConfigSource by lazy {
        // Built on first read, which also forces adInitializer; MainApplication's consent callback
        // reads it after each consent refresh.
        BannerAdapterProvider.createBannerAdapter(
            adInitializer, BannerConfigProvider.createBannerConfig(RegionRepositoryImpl(AppDatabase.getInstance(application).getRegionDao()))
        )
    }

    /** The media SDK's auth provider, made once as Hilt makes a singleton: the SDK's playback checks publish their paywalls on it, the main screen shows them. */
    internal val temptationAuthProvider by lazy {
        // The application's one LoginSessionManager serves as both the ad manager's login and the
        // remote source's.
        val login = application.getConfigStore()
        RemoteSourceProvider.createRemoteSource(
            AdManagerProvider.createAdManager(application, login, AnalyticsProvider.getAnalyticsDelegate(), TemptationAppearanceProvider()), login
        )
    }

    /** The app's feedback service (Usabilla), made once: MainApplication initializes it and hands it app events; the feedback screens show its forms. */
    internal val feedbackService by lazy {
        // Takes a new analytics delegate from AppModule; the one service instance goes to the
        // feedback activities and, through ArticleFragmentComponent, to every article page.
        AppModule.provideUsabillaManager(application, AppModule.provideTemptation(application, AppModule.provideAnalyticsDelegate()))
    }

    /** The notification permission's state, made once (AppModule.providePushPermissionManager). */
    internal val pushPermissionManager by lazy { PushPermissionManager(application) }

    /**
     * Builds a new tag push repository on every call, over the database AppModule provides;
     * nothing is cached, so each service instance gets its own repository.
     */
    override fun inject(service: PushNotificationService) {
        service.tagPushRepository = TagPushModule.provideTagPushRepository(
            application, TagPushModule.provideTagPushCategoryDao(AppModule.provideAppDatabase(application))
        )
    }

    /**
     * Every build makes a new RetainedComponent; the saved-state holder is accepted and dropped.
     */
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

        /**
         * Kept in a field so every getActivityRetainedLifecycle call returns the same object, and
         * listeners added through it stay attached.
         */
        private val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        /**
         * Every build returns a new StartActivityComponent; the activity passed in is not kept.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder =
            object : ActivityComponentBuilder {
                override fun activity(activity: Activity) = this
                override fun build(): ActivityComponent = StartActivityComponent()
            }
    }

    /**
     * Only the activities with an inject method below get fields set; each method writes the
     * fields directly, either with singletons from the outer component or with new objects.
     */
    private inner class StartActivityComponent :
        ActivityComponent,
        GeneratedComponent,
        PrivacyConsentComponent,
        LoginSeductionComponent,
        OnboardingPushNotificationComponent,
        BralaVioAttachable,
        KijkDestinationFeedbackComponent,
        GamesDestinationFeedbackComponent,
        DefaultViewModelFactories.ActivityEntryPoint {

        /**
         * Both feedback screens get the one shared feedback service.
         */
        override fun inject(activity: KijkDestinationFeedbackActivity) {
            activity.feedbackService = feedbackService
        }

        override fun inject(activity: GamesDestinationFeedbackActivity) {
            activity.feedbackService = feedbackService
        }

        /**
         * The consent screen gets the shared startupFactory and makes its ApplicationStartup from
         * it.
         */
        override fun inject(activity: PrivacyConsentTCF2Activity) {
            activity.controllerFactory = startupFactory
        }

        override fun inject(activity: LoginSeductionActivity) {
            // The login screen's auth service is the app's one session manager; the analytics
            // delegate and appearance provider are new for each injection.
            activity.authenticationService = application.getConfigStore()
            activity.analyticsDelegate = TemptationAnalyticsDelegateImpl()
            activity.temptationAppearanceProvider = TemptationAppearanceProvider()
        }

        override fun inject(activity: OnBoardingPushNotificationActivity) {
            // A new PopupPreferences over the application for each activity.
            activity.explanationPopupUseCase = PopupPreferences(application)
        }

        /**
         * The BralaVio activity is attached with no fields set.
         */
        override fun attachTo(activity: BralaVioActivity) = Unit

        /**
         * The view model factories for every activity built here come from
         * bralaVioViewModelFactories over the application.
         */
        override fun getHiltInternalFactoryFactory() = bralaVioViewModelFactories(application)
    }
}
