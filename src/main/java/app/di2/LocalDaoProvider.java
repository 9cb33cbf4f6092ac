package app.di2;

import com.pritefen.db.AppDatabase;

import inject.Injectable;
import inject.ProvisionChecks;

import app.storage.ArticleDao;

public abstract class LocalDaoProvider implements Injectable {
    public static ArticleDao createLocalDao(AppDatabase database) {
        // Despite the method name, this returns the ArticleDao from RegionModule for the given
        // database.
        return (ArticleDao) ProvisionChecks.requireProvided(RegionModule.INSTANCE.provideArticleDao(database));
    }
}
