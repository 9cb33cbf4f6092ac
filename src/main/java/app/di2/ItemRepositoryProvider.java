package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import app.selritia.SelriTiaRepository;

import app.network2.SelriTiaApi;

public abstract class ItemRepositoryProvider implements Injectable {
    public static SelriTiaRepository createItemRepository(
            SelriTiaModule module, CoroutineDispatcher dispatcher, SelriTiaApi selriTiaApi) {
        // Uses the module passed in; the dispatcher and selriTiaApi go in the order the module
        // expects.
        return (SelriTiaRepository) ProvisionChecks.requireProvided(module.provideSelriTiaRepository(dispatcher, selriTiaApi));
    }
}
