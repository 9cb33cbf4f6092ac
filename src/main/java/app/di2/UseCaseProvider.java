package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

import app.network2.GameApi;

public abstract class UseCaseProvider implements Injectable {
    public static GameApi createUseCase(GameModule module, NetworkApi networkApi) {
        // Uses the GameModule instance it is given, not a singleton, to build the GameApi.
        return (GameApi) ProvisionChecks.requireProvided(module.provideGameApi(networkApi));
    }
}
