/*
 * Creates the SectionsMenuApi from the shared NetworkApi through the sections menu module;
 * SessionRepositoryProvider consumes it, and a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

import app.network2.SectionsMenuApi;

public abstract class SessionUseCaseProvider implements Factory {
    public static SectionsMenuApi createSessionUseCase(NetworkApi networkApi) {
        return (SectionsMenuApi) Preconditions.checkNotNullFromProvides(SectionsMenuModule.INSTANCE.provideSectionsMenuApi(networkApi));
    }
}
