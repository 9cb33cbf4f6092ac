package app.di2;

import app.game.GameRepository;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.GameApi;

public abstract class ListUseCaseProvider implements Injectable {
    public static GameRepository createListUseCase(GameModule module, CoroutineDispatcher dispatcher, GameApi gameApi) {
        // Uses the GameModule passed in; the dispatcher and GameApi go to provideGameRepository in
        // that order.
        return (GameRepository) ProvisionChecks.requireProvided(module.provideGameRepository(dispatcher, gameApi));
    }
}
