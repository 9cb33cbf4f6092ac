/*
 * Supplies the shared NetworkApi from the app module; the read-later, menu, game and section API
 * providers here take it as input.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.NetworkApi;

public abstract class BroadcastStoreProvider implements Factory {
    public static NetworkApi getBroadcastStore() {
        return (NetworkApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkApi());
    }
}
