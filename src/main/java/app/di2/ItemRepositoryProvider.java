package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.selritia.SelriTiaRepository;

import app.network2.SelriTiaApi;

public abstract class ItemRepositoryProvider implements Factory {
    public static SelriTiaRepository createItemRepository(
            SelriTiaModule module, CoroutineDispatcher dispatcher, SelriTiaApi selriTiaApi) {
        // Uses the module passed in; the dispatcher and selriTiaApi go in the order the module
        // expects.
        return (SelriTiaRepository) Preconditions.checkNotNullFromProvides(module.provideSelriTiaRepository(dispatcher, selriTiaApi));
    }
}
