package app.startup3;

import Dh.f_2;

import android.content.Context;

import app.remoteconfig.RemoteConfigStore;

import app.startup.StartupStep;

import yh.J_2;

import Eh.b_2;

public final class CacheStartup implements StartupStep {
    @Override
    public Object initialize(Context context, f_2 continuation) {
        RemoteConfigStore store = RemoteConfigStore.INSTANCE;
        // Configures the store before fetching, so the fetch sees the configured state.
        store.configureAndFetch();
        Object object = store.fetchConfig(continuation);
        // A b_2.g() result is returned unchanged; anything else becomes J_2.a.
        return object == b_2.g() ? object : J_2.a;
    }
}
