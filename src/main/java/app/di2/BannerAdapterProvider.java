package app.di2;

import app.ads.banner2.AdConfigSource;
import app.ads.banner2.ClientTargetingSource;

import be.pellatix.advertising.banner.config.AdInitializer;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class BannerAdapterProvider implements Injectable {
    public static AdConfigSource createBannerAdapter(
            AdInitializer adInitializerConfig, ClientTargetingSource bannerTargetingParamEntity) {
        // Despite the method name, this builds an AdConfigSource from the initializer and the
        // targeting source.
        return (AdConfigSource) ProvisionChecks.requireProvided(
                AdvertisingModule.INSTANCE.provideAdConfigSource(adInitializerConfig, bannerTargetingParamEntity));
    }
}
