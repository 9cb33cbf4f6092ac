/*
 * Returns a Coil ImageLoader built from a Context by the advertising module; AdConfigProvider
 * takes this loader when it creates the ad initializer.
 */
package app.di2;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkMonitorProvider implements Factory {
    public static ImageLoader getNetworkMonitor(Context context) {
        return (ImageLoader) Preconditions.checkNotNullFromProvides(AdvertisingModule.INSTANCE.provideAdImageLoader(context));
    }
}
