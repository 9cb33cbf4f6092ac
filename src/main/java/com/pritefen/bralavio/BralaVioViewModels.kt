/*
 * Builds Hilt's view model factory by hand from a map of view model classes to providers. An
 * object view model component returns that map. A builder ignores its saved state handle and
 * lifecycle and always returns that one component. The factory is told that every class in the map
 * is a Hilt view model.
 */
package com.pritefen.bralavio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.pritefen.MainApplication
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * What Hilt generates for the report news screen's view model, written by hand: the activity
 * component hands this to the Hilt view model factory of InjectableBralaVioActivity, which builds
 * BralaVioViewModel with the app's login session; [more] adds the view models of another screen.
 */
internal fun bralaVioViewModelFactories(
    application: MainApplication,
    more: Map<Class<*>, Provider<ViewModel>> = emptyMap(),
): DefaultViewModelFactories.InternalFactoryFactory = hiltViewModelFactories(
    mapOf(BralaVioViewModel::class.java to Provider<ViewModel> { BralaVioViewModel(application.getConfigStore()) }) + more
)

/** The Hilt view model factory over [viewModels], as Hilt's generated view model component gives it. */
internal fun hiltViewModelFactories(viewModels: Map<Class<*>, Provider<ViewModel>>): DefaultViewModelFactories.InternalFactoryFactory {
    val component = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = viewModels

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
    val builder = object : ViewModelComponentBuilder {
        // The handle and lifecycle are dropped, so view models built here get neither.
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = component
    }
    // mapValues { true } gives the factory one entry for each class in viewModels, which is the
    // set of classes it treats as Hilt view models.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.mapValues { true }, builder)
}
