/*
 * Startup step that configures the RemoteConfigStore singleton, then fetches its config as a
 * suspending call.
 */
package app.startup3;

import kotlin.coroutines.Continuation;

import android.content.Context;

import app.remoteconfig.RemoteConfigStore;

import app.startup.StartupStep;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CacheStartup implements StartupStep {
    @Override
    public Object initialize(Context context, Continuation continuation) {
        RemoteConfigStore store = RemoteConfigStore.INSTANCE;
        // configureAndFetch runs to completion before fetchConfig, which receives this step's
        // continuation so the fetch can suspend initialize.
        store.configureAndFetch();
        Object object = store.fetchConfig(continuation);
        // A COROUTINE_SUSPENDED result is returned unchanged; anything else becomes Unit.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
