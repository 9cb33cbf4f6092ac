/*
 * Builds the feedback manager from a Context and the Temptation instance through the app module;
 * TemptationProvider supplies the Temptation, and a null result throws.
 */
package app.di2;

import android.content.Context;

import com.pellatix.temptationsdk.Temptation;

import app.feedback.usabilla.UsabillaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BannerControllerProvider implements Factory {
    public static UsabillaManager createBannerController(Context context, Temptation temptation) {
        return (UsabillaManager) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUsabillaManager(context, temptation));
    }
}
