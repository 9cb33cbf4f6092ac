/*
 * Creates the ProfileMenuApi from the shared NetworkApi using the ProfileMenuModule instance
 * passed in; SyncRepositoryProvider consumes it, and a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

import app.network2.ProfileMenuApi;

public abstract class SyncUseCaseProvider implements Factory {
    public static ProfileMenuApi createSyncUseCase(ProfileMenuModule module, NetworkApi networkApi) {
        return (ProfileMenuApi) Preconditions.checkNotNullFromProvides(module.provideProfileMenuApi(networkApi));
    }
}
