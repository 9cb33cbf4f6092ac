/*
 * Supplies a CoroutineDispatcher from the app module with no inputs; a null result throws a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DispatcherProvider implements Factory {
    public static CoroutineDispatcher getDispatcher() {
        return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDispatcher());
    }
}
