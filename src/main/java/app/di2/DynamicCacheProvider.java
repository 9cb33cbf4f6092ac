/*
 * Builds the RatingPrompt from a Context through the core module singleton; Dagger's provides
 * check rejects a null result with a NullPointerException.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.rating.RatingPrompt;

public abstract class DynamicCacheProvider implements Factory {
    public static RatingPrompt createDynamicCache(Context context) {
        return (RatingPrompt) Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRatingPrompt(context));
    }
}
