/*
 * Supplies the CommentsDataSource that the app module builds from a Context, and rejects a null
 * result through Dagger's provides check.
 */
package app.di2;

import android.content.Context;

import app.article.CommentsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdRequestConfigProvider implements Factory {
    public static CommentsDataSource getAdRequestConfig(Context context) {
        return (CommentsDataSource) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentsDataSource(context));
    }
}
