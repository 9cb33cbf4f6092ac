package app.di2;

import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class AnalyticsProvider implements Injectable {
    public static AnalyticsDelegate getAnalyticsDelegate() {
        // The module's result passes through requireProvided before the cast, so a missing
        // delegate fails here.
        return (AnalyticsDelegate) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideAnalyticsDelegate());
    }
}
