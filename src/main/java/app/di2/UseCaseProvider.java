/*
 * Creates the GameApi from the shared NetworkApi using the GameModule instance passed in;
 * ListUseCaseProvider turns it into the GameRepository.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

import app.network2.GameApi;

public abstract class UseCaseProvider implements Factory {
    public static GameApi createUseCase(GameModule module, NetworkApi networkApi) {
        return (GameApi) Preconditions.checkNotNullFromProvides(module.provideGameApi(networkApi));
    }
}
