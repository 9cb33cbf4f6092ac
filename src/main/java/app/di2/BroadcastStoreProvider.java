package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import network.NetworkApi;

public abstract class BroadcastStoreProvider implements Injectable {
    public static NetworkApi getBroadcastStore() {
        // Despite the method name, this returns the shared NetworkApi that the API providers take.
        return (NetworkApi) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideNetworkApi());
    }
}
