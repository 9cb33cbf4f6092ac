package com.pritefen.section

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.session.LoginSessionManager
import app.di2.AppModule
import app.network.api.NetworkApi
import app.podcast.bookmarks.PodcastBookmarksViewModel
import app.readlater.MyListFragmentInjector
import app.remoteconfig.RemoteConfigStore
import com.pritefen.MainApplication
import com.pritefen.db.AppDatabase
import com.pritefen.readlater.MyListFragment
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import readlater.ReadLaterRepository
import readlater.ReadLaterViewModel

/**
 * The fragment component of MainActivity's feed screens, written by hand in place of the one Hilt
 * generates: it sets the injected fields of my list and gives the Hilt fragment bases their view
 * model factory, which makes the read-later and podcast-bookmark view models.
 */
class FeedFragmentComponent(context: Context) :
    FragmentComponent,
    GeneratedComponent,
    MyListFragmentInjector,
    DefaultViewModelFactories.FragmentEntryPoint {

    private val application = context.applicationContext as MainApplication
    private val loginSessionManager: LoginSessionManager get() = application.getConfigStore()

    private val viewModels: Map<Class<*>, () -> ViewModel> = mapOf(
        ReadLaterViewModel::class.java to {
            val readLaterDao = AppDatabase.getInstance(application).getReadLaterDao()
            ReadLaterViewModel(ReadLaterRepository(readLaterDao, Dispatchers.IO, NetworkApi.getReadLaterService()), loginSessionManager)
        },
        PodcastBookmarksViewModel::class.java to { PodcastBookmarksViewModel(RemoteConfigStore, loginSessionManager) },
    )

    override fun injectMyListFragment(fragment: MyListFragment) {
        fragment.audioLauncher = AppModule.provideAudioLauncher()
        fragment.remoteConfig = RemoteConfigStore
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModels.keys.associateWith { true },
            object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: SavedStateHandle) = this
                override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
                override fun build(): ViewModelComponent = ViewModels()
            },
        )

    private inner class ViewModels : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapValues { (_, create) -> Provider { create() } }

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
