/*
 * Creates the Temptation instance from a Context and the AnalyticsDelegate through the app module;
 * BannerControllerProvider takes this instance as input, and a null result throws.
 */
package app.di2;

import android.content.Context;

import com.pellatix.temptationsdk.Temptation;
import com.pellatix.temptationsdk.domain.AnalyticsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TemptationProvider implements Factory {
    public static Temptation createTemptation(Context context, AnalyticsDelegate delegate) {
        return (Temptation) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTemptation(context, delegate));
    }
}
