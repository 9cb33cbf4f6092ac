package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

import app.network2.SelriTiaApi;

public abstract class ItemUseCaseProvider implements Injectable {
    public static SelriTiaApi createItemUseCase(SelriTiaModule module, NetworkApi networkApi) {
        // Uses the SelriTiaModule instance passed in rather than a shared singleton.
        return (SelriTiaApi) ProvisionChecks.requireProvided(module.provideSelriTiaApi(networkApi));
    }
}
