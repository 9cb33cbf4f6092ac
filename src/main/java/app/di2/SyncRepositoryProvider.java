/*
 * Builds the ProfileMenuRepository from a dispatcher and the ProfileMenuApi by calling the
 * ProfileMenuModule instance the caller passes in rather than a singleton; SyncUseCaseProvider
 * supplies the API.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.profile.ProfileMenuRepository;

import app.network2.ProfileMenuApi;

public abstract class SyncRepositoryProvider implements Factory {
    public static ProfileMenuRepository createSyncRepository(
            ProfileMenuModule module, CoroutineDispatcher dispatcher, ProfileMenuApi profileMenuApi) {
        return (ProfileMenuRepository) Preconditions.checkNotNullFromProvides(
                module.provideProfileMenuRepository(dispatcher, profileMenuApi));
    }
}
