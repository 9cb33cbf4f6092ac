/*
 * Builds the SectionsMenuRepository from a coroutine dispatcher and the SectionsMenuApi through
 * the sections menu module singleton; SessionUseCaseProvider supplies the API, and a null
 * repository throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import menu.sections.SectionsMenuRepository;

import app.network2.SectionsMenuApi;

public abstract class SessionRepositoryProvider implements Factory {
    public static SectionsMenuRepository createSessionRepository(
            CoroutineDispatcher dispatcher, SectionsMenuApi sectionsMenuApi) {
        return (SectionsMenuRepository) Preconditions.checkNotNullFromProvides(
                SectionsMenuModule.INSTANCE.provideSectionsMenuRepository(dispatcher, sectionsMenuApi));
    }
}
