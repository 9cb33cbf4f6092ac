/*
 * Combines the ad initializer and the client targeting source into an AdConfigSource through the
 * advertising module; AdConfigProvider and BannerConfigProvider supply both inputs, and a null
 * result is rejected.
 */
package app.di2;

import app.ads.banner2.AdConfigSource;
import app.ads.banner2.ClientTargetingSource;

import be.pellatix.advertising.banner.config.AdInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BannerAdapterProvider implements Factory {
    public static AdConfigSource createBannerAdapter(
            AdInitializer adInitializerConfig, ClientTargetingSource bannerTargetingParamEntity) {
        return (AdConfigSource) Preconditions.checkNotNullFromProvides(
                AdvertisingModule.INSTANCE.provideAdConfigSource(adInitializerConfig, bannerTargetingParamEntity));
    }
}
