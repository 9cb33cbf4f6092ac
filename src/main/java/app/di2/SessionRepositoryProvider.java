package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import menu.sections.SectionsMenuRepository;

import app.network2.SectionsMenuApi;

public abstract class SessionRepositoryProvider implements Injectable {
    public static SectionsMenuRepository createSessionRepository(
            CoroutineDispatcher dispatcher, SectionsMenuApi sectionsMenuApi) {
        // Despite the method name, this returns a SectionsMenuRepository; the dispatcher comes
        // first.
        return (SectionsMenuRepository) ProvisionChecks.requireProvided(
                SectionsMenuModule.INSTANCE.provideSectionsMenuRepository(dispatcher, sectionsMenuApi));
    }
}
