package app.di2;

import android.content.Context;

import imaging.AdImageLoader;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class NetworkMonitorProvider implements Injectable {
    public static AdImageLoader getNetworkMonitor(Context context) {
        // Despite the method name, this returns an AdImageLoader bound to the context.
        return (AdImageLoader) ProvisionChecks.requireProvided(AdvertisingModule.INSTANCE.provideAdImageLoader(context));
    }
}
