package app.di2;

import android.content.Context;

import com.pellatix.temptationsdk.Temptation;

import app.feedback.usabilla.UsabillaManager;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class BannerControllerProvider implements Injectable {
    public static UsabillaManager createBannerController(Context context, Temptation temptation) {
        // Despite the method name, this builds a UsabillaManager from the context and Temptation.
        return (UsabillaManager) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideUsabillaManager(context, temptation));
    }
}
