package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DispatcherProvider implements Injectable {
    public static CoroutineDispatcher getDispatcher() {
        // Returns AppModule's dispatcher; repositories created elsewhere receive it as an
        // argument.
        return (CoroutineDispatcher) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideDispatcher());
    }
}
