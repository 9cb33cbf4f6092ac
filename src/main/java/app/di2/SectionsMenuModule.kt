/*
 * Builds the sections menu and profile menu layers, each an API from NetworkApi wrapped by a
 * repository on a dispatcher. SectionsMenuModule is an object, so its functions are called
 * directly. ProfileMenuModule is a class, so an instance must exist before its functions can be
 * called.
 */
package app.di2

import app.network.api.NetworkApi
import app.network2.ProfileMenuApi
import app.network2.SectionsMenuApi
import app.profile.ProfileMenuRepository
import app.profile.ProfileMenuRepository2
import kotlinx.coroutines.CoroutineDispatcher
import menu.sections.SectionsMenuRepository
import menu.sections.SectionsMenuRepositoryImpl

/** Bindings of the sections menu (the menu world). */
object SectionsMenuModule {
    @JvmName("provideSectionsMenuApi")
    internal fun provideSectionsMenuApi(networkApi: NetworkApi): SectionsMenuApi = networkApi.getSectionsMenuService()

    fun provideSectionsMenuRepository(dispatcher: CoroutineDispatcher, sectionsMenuApi: SectionsMenuApi): SectionsMenuRepository =
        SectionsMenuRepositoryImpl(dispatcher, sectionsMenuApi)
}

/** Bindings of the profile menu; its factories are handed an instance. */
class ProfileMenuModule {
    /**
     * The same unmangled JVM name, here on an instance method.
     */
    @JvmName("provideProfileMenuApi")
    internal fun provideProfileMenuApi(networkApi: NetworkApi): ProfileMenuApi = networkApi.getProfileMenuService()

    /**
     * Hands out ProfileMenuRepository2 behind the ProfileMenuRepository type.
     */
    fun provideProfileMenuRepository(dispatcher: CoroutineDispatcher, profileMenuApi: ProfileMenuApi): ProfileMenuRepository =
        ProfileMenuRepository2(dispatcher, profileMenuApi)
}
