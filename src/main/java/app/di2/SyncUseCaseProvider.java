package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

import app.network2.ProfileMenuApi;

public abstract class SyncUseCaseProvider implements Injectable {
    public static ProfileMenuApi createSyncUseCase(ProfileMenuModule module, NetworkApi networkApi) {
        // Uses the ProfileMenuModule instance given by the caller to build the API.
        return (ProfileMenuApi) ProvisionChecks.requireProvided(module.provideProfileMenuApi(networkApi));
    }
}
