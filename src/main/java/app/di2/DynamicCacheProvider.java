package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import app.rating.RatingPrompt;

public abstract class DynamicCacheProvider implements Injectable {
    public static RatingPrompt createDynamicCache(Context context) {
        // Despite the method name, this returns a RatingPrompt built from the context.
        return (RatingPrompt) ProvisionChecks.requireProvided(CoreModule.INSTANCE.provideRatingPrompt(context));
    }
}
