package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

import app.network2.SectionsMenuApi;

public abstract class SessionUseCaseProvider implements Injectable {
    public static SectionsMenuApi createSessionUseCase(NetworkApi networkApi) {
        // Despite the method name, this returns the SectionsMenuApi built over networkApi.
        return (SectionsMenuApi) ProvisionChecks.requireProvided(SectionsMenuModule.INSTANCE.provideSectionsMenuApi(networkApi));
    }
}
