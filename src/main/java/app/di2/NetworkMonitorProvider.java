package app.di2;

import android.content.Context;

import imaging.AdImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkMonitorProvider implements Factory {
    public static AdImageLoader getNetworkMonitor(Context context) {
        // Despite the method name, this returns an AdImageLoader bound to the context.
        return (AdImageLoader) Preconditions.checkNotNullFromProvides(AdvertisingModule.INSTANCE.provideAdImageLoader(context));
    }
}
