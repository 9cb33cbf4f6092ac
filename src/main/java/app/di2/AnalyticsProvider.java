/*
 * Returns the AnalyticsDelegate that the app module makes without inputs; the Temptation and
 * paywall providers here take it as an argument.
 */
package app.di2;

import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsProvider implements Factory {
    public static AnalyticsDelegate getAnalyticsDelegate() {
        return (AnalyticsDelegate) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsDelegate());
    }
}
