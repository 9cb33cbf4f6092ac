/*
 * Sets the injected fields of the profile menu, settings, push-settings and feedback fragments,
 * and supplies their view-model factory. The login session is fetched through a getter on each use
 * rather than stored. View models come from a class-keyed map of creation lambdas, which the
 * factory wraps in Providers.
 */
package com.pritefen.profilemenu

import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.session.LoginSessionManager
import app.auth.session.StartupTasks
import app.network.api.NetworkApi
import app.profile.ProfileMenuRepository2
import app.di2.AppModule
import app.elvetor.ElveTorListFragmentInjector
import app.elvetor.PushTagDetailsFragmentInjector
import app.settings.AppInfoEntryPoint
import app.settings.DarkModeDialogFragmentInjector
import app.settings.DarkModeEntryPoint
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import com.pritefen.push.ElveTorListFragment
import com.pritefen.push.PushTagDetailsFragment
import com.pritefen.settings.AppInfoFragment
import com.pritefen.settings.DarkModeDialogFragment
import com.pritefen.settings.DarkModeFragment
import dagger.hilt.android.components.FragmentComponent
import com.pritefen.bralavio.hiltViewModelFactories
import com.pritefen.feedback.FeedbackFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import feedback.FeedbackFragmentComponent
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import settings2.ProfileMenuFragmentInjector
import settings2.ProfileViewModel

/**
 * The fragment component of MainActivity's profile menu and settings screens (push settings and feedback too),
 * written by hand in place of the one Hilt generates: it sets their injected fields and makes the
 * profile view model over the profile menu API.
 */
class ProfileMenuFragmentComponent(context: Context) :
    FragmentComponent,
    GeneratedComponent,
    ProfileMenuFragmentInjector,
    DarkModeEntryPoint,
    DarkModeDialogFragmentInjector,
    AppInfoEntryPoint,
    ElveTorListFragmentInjector,
    PushTagDetailsFragmentInjector,
    FeedbackFragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint {

    /**
     * The cast throws a ClassCastException unless the application class is MainApplication.
     */
    private val application = context.applicationContext as MainApplication
    /**
     * Because this is a getter, each access calls getConfigStore again, and whether the fragments
     * share one session depends on what that call returns.
     */
    private val loginSessionManager: LoginSessionManager get() = application.getConfigStore()

    /**
     * This is keyed by view-model class and lists only ProfileViewModel, so this map yields no
     * other view model.
     */
    private val viewModels: Map<Class<*>, () -> ViewModel> = mapOf(
        ProfileViewModel::class.java to {
            ProfileViewModel(ProfileMenuRepository2(Dispatchers.IO, NetworkApi.getProfileMenuService()), loginSessionManager)
        },
    )

    override fun injectProfileMenuFragment(fragment: ProfileMenuFragment) {
        // Each injection gets a new StartupTasks over the application as its logout use case.
        fragment.logoutUseCase = StartupTasks(application)
        fragment.authenticationService = loginSessionManager
    }

    override fun inject(fragment: DarkModeFragment) {
        fragment.authenticationService = loginSessionManager
    }

    override fun inject(fragment: DarkModeDialogFragment) {
        fragment.authenticationService = loginSessionManager
    }

    override fun inject(fragment: AppInfoFragment) {
        fragment.authenticationService = loginSessionManager
        // The temptation is built per injection from the application and the analytics delegate
        // that AppModule provides.
        fragment.temptation = AppModule.provideTemptation(application, AppModule.provideAnalyticsDelegate())
    }

    /**
     * The push list and tag detail fragments receive no fields, so their injection does nothing.
     */
    override fun injectElveTorListFragment(fragment: ElveTorListFragment) = Unit

    override fun injectPushTagDetailsFragment(fragment: PushTagDetailsFragment) = Unit

    override fun inject(fragment: FeedbackFragment) {
        fragment.feedbackService = (application.generatedComponent() as MainApplicationComponent).feedbackService
    }

    /**
     * Every get on a Provider reruns its lambda, so each request builds a new ProfileViewModel
     * with a new repository over the profile menu service.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        hiltViewModelFactories(viewModels.mapValues { (_, create) -> Provider { create() } })
}
