package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import app.profile.ProfileMenuRepository;

import app.network2.ProfileMenuApi;

public abstract class SyncRepositoryProvider implements Injectable {
    public static ProfileMenuRepository createSyncRepository(
            ProfileMenuModule module, CoroutineDispatcher dispatcher, ProfileMenuApi profileMenuApi) {
        // Uses the module passed in; the dispatcher comes before the API in the argument list.
        return (ProfileMenuRepository) ProvisionChecks.requireProvided(
                module.provideProfileMenuRepository(dispatcher, profileMenuApi));
    }
}
