package app.di2;

import app.ads.banner2.ClientTargetingSource;

import inject.Injectable;
import inject.ProvisionChecks;

import app.region.RegionRepository;

public abstract class BannerConfigProvider implements Injectable {
    public static ClientTargetingSource createBannerConfig(RegionRepository regionRepository) {
        // Despite the method name, this returns the ClientTargetingSource, built from the region
        // repository.
        return (ClientTargetingSource) ProvisionChecks.requireProvided(
                AdvertisingModule.INSTANCE.provideClientTargetingSource(regionRepository));
    }
}
