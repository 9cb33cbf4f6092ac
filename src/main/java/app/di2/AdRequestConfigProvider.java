package app.di2;

import android.content.Context;

import app.article.CommentsDataSource;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class AdRequestConfigProvider implements Injectable {
    public static CommentsDataSource getAdRequestConfig(Context context) {
        // Despite the method name, this returns a CommentsDataSource bound to the context.
        return (CommentsDataSource) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideCommentsDataSource(context));
    }
}
