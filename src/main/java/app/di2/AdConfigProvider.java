/*
 * Builds the ad initializer from the application and a Coil image loader through the advertising
 * module singleton; Dagger's provides check rejects a null result.
 */
package app.di2;

import android.app.Application;

import be.pellatix.advertising.banner.config.AdInitializer;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdConfigProvider implements Factory {
    public static AdInitializer createAdConfig(Application app, ImageLoader imageLoader) {
        return (AdInitializer) Preconditions.checkNotNullFromProvides(AdvertisingModule.INSTANCE.provideAdInitializer(app, imageLoader));
    }
}
