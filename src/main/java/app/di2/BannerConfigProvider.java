/*
 * Derives the ClientTargetingSource from the RegionRepository through the advertising module, so
 * banner targeting depends on the region repository that LocalStoreProvider builds.
 */
package app.di2;

import app.ads.banner2.ClientTargetingSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.region.RegionRepository;

public abstract class BannerConfigProvider implements Factory {
    public static ClientTargetingSource createBannerConfig(RegionRepository regionRepository) {
        return (ClientTargetingSource) Preconditions.checkNotNullFromProvides(
                AdvertisingModule.INSTANCE.provideClientTargetingSource(regionRepository));
    }
}
