package app.di2;

import android.app.Application;

import be.pellatix.advertising.banner.config.AdInitializer;

import imaging.AdImageLoader;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class AdConfigProvider implements Injectable {
    public static AdInitializer createAdConfig(Application app, AdImageLoader imageLoader) {
        // Builds the AdInitializer from the Application and image loader, so it needs the
        // Application, not just any Context.
        return (AdInitializer) ProvisionChecks.requireProvided(AdvertisingModule.INSTANCE.provideAdInitializer(app, imageLoader));
    }
}
