/*
 * Acts by hand as the fragment-level Hilt component. The inject and handle methods fill a
 * fragment's lateinit fields from AppModule, RemoteConfigStore, the application's login session
 * manager and its generated MainApplicationComponent. getHiltInternalFactoryFactory turns the
 * viewModels map into the factory that Hilt fragments ask for view models. Every dependency is
 * built at call time, so each fragment and view model gets new instances of what these factory
 * calls create. A fragment must be injected before its lateinit fields are read.
 */
package com.pritefen.section

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ads.state.AdArticleViewModel
import app.auth.session.LoginSessionManager
import app.di2.AppModule
import app.di2.CacheDaoProvider
import app.di2.CacheManagerProvider
import app.di2.CacheStoreProvider
import app.network.api.NetworkApi
import app.podcast.bookmarks.PodcastBookmarksViewModel
import app.readlater.MyListFragmentInjector
import app.di2.SessionRepositoryProvider
import app.di2.SessionUseCaseProvider
import app.region.RegionRepositoryImpl
import app.region.RegionSelectionViewModel
import app.region.onboarding.RegionOnBoardingFragmentInjector
import app.remoteconfig.RemoteConfigStore
import app.section.SectionEntryPoint
import app.section.SectionSetters
import app.text2.TimestampFormatter
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import com.pritefen.db.AppDatabase
import com.pritefen.readlater.MyListFragment
import com.pritefen.region.onboarding.RegionOnBoardingFragment
import com.pritefen.section.menu.SectionsMenuFragment
import dagger.hilt.android.components.FragmentComponent
import com.pritefen.bralavio.hiltViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import menu.sections.SectionsMenuEntryPoint
import menu.sections.SectionsMenuViewModel
import readlater.ReadLaterViewModel
import recap.RecapViewModel
import session.TimeStoreFactory

/**
 * The fragment component of MainActivity's feed screens, written by hand in place of the one Hilt
 * generates: it sets the injected fields of my list, the section feeds and the region onboarding, and gives the Hilt
 * fragment bases (and MainActivity) their view model factory, which makes the read-later,
 * podcast-bookmark, sections menu and region selection view models.
 */
class FeedFragmentComponent(context: Context) :
    FragmentComponent,
    GeneratedComponent,
    MyListFragmentInjector,
    SectionsMenuEntryPoint,
    RegionOnBoardingFragmentInjector,
    SectionEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint {

    /**
     * The cast requires the context's application to be MainApplication; any other application
     * class throws ClassCastException when this component is constructed.
     */
    private val application = context.applicationContext as MainApplication
    /**
     * A getter, so each use asks the application again instead of keeping one instance here.
     */
    private val loginSessionManager: LoginSessionManager get() = application.getConfigStore()

    /**
     * Keyed by view model class. Each lambda builds a new instance when called, so every request
     * through the factory constructs a fresh view model with fresh dependencies.
     */
    private val viewModels: Map<Class<*>, () -> ViewModel> = mapOf(
        ReadLaterViewModel::class.java to {
            // Each read-later view model gets its own DAO, store and cache manager, and the
            // manager is given Dispatchers.IO.
            val readLaterDao = CacheDaoProvider.createCacheDao(AppDatabase.getInstance(application))
            val readLaterApi = CacheStoreProvider.createCacheStore(NetworkApi)
            ReadLaterViewModel(CacheManagerProvider.createCacheManager(readLaterDao, Dispatchers.IO, readLaterApi), loginSessionManager)
        },
        PodcastBookmarksViewModel::class.java to { PodcastBookmarksViewModel(RemoteConfigStore, loginSessionManager) },
        RecapViewModel::class.java to {
            RecapViewModel(TimestampFormatter(), TimeStoreFactory.createTimeStore(AppModule.provideSharedPreferences(application)))
        },
        SectionsMenuViewModel::class.java to {
            SectionsMenuViewModel(SessionRepositoryProvider.createSessionRepository(Dispatchers.IO, SessionUseCaseProvider.createSessionUseCase(NetworkApi)))
        },
        RegionSelectionViewModel::class.java to { RegionSelectionViewModel(RegionRepositoryImpl(AppDatabase.getInstance(application).getRegionDao())) },
        AdArticleViewModel::class.java to { AdArticleViewModel((application.generatedComponent() as MainApplicationComponent).adConfigSource) },
    )

    override fun injectMyListFragment(fragment: MyListFragment) {
        // A new audio launcher from AppModule for each injection; the remote config is the single
        // RemoteConfigStore object.
        fragment.audioLauncher = AppModule.provideAudioLauncher()
        fragment.remoteConfig = RemoteConfigStore
    }

    override fun handleSection(sectionFragment: SectionFragment) {
        // Each section injection creates a new time store over the app's shared preferences; the
        // feedback service comes from the application's generated component.
        SectionSetters.setState(sectionFragment, TimeStoreFactory.createTimeStore(AppModule.provideSharedPreferences(application)))
        SectionSetters.setLauncher(sectionFragment, AppModule.provideAudioLauncher())
        SectionSetters.setController(sectionFragment, loginSessionManager)
        SectionSetters.setCallback(sectionFragment, (application.generatedComponent() as MainApplicationComponent).feedbackService)
    }

    /**
     * The sections menu fragment takes no fields from here.
     */
    override fun injectSectionsMenuFragment(fragment: SectionsMenuFragment) = Unit

    override fun injectRegionOnBoardingFragment(fragment: RegionOnBoardingFragment) {
        fragment.authenticationService = loginSessionManager
    }

    /**
     * Each lambda is wrapped in a javax Provider, so a view model is constructed only when the
     * factory asks for its class.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        hiltViewModelFactories(viewModels.mapValues { (_, create) -> Provider { create() } })
}
