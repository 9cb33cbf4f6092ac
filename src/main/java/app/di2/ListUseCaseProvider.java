/*
 * Builds the GameRepository from a dispatcher and the GameApi by calling the GameModule instance
 * passed in; UseCaseProvider supplies that GameApi, and a null result throws.
 */
package app.di2;

import app.game.GameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.GameApi;

public abstract class ListUseCaseProvider implements Factory {
    public static GameRepository createListUseCase(GameModule module, CoroutineDispatcher dispatcher, GameApi gameApi) {
        return (GameRepository) Preconditions.checkNotNullFromProvides(module.provideGameRepository(dispatcher, gameApi));
    }
}
