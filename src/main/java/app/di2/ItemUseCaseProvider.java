package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

import app.network2.SelriTiaApi;

public abstract class ItemUseCaseProvider implements Factory {
    public static SelriTiaApi createItemUseCase(SelriTiaModule module, NetworkApi networkApi) {
        // Uses the SelriTiaModule instance passed in rather than a shared singleton.
        return (SelriTiaApi) Preconditions.checkNotNullFromProvides(module.provideSelriTiaApi(networkApi));
    }
}
