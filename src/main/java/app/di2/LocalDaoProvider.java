/*
 * Gets the ArticleDao from the AppDatabase through the region module; LocalStoreProvider uses this
 * DAO to build the RegionRepository, and a null result throws.
 */
package app.di2;

import com.pritefen.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.ArticleDao;

public abstract class LocalDaoProvider implements Factory {
    public static ArticleDao createLocalDao(AppDatabase database) {
        return (ArticleDao) Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideArticleDao(database));
    }
}
