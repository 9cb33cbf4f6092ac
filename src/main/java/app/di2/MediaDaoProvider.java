package app.di2;

import com.pritefen.db.AppDatabase;

import inject.Injectable;
import inject.ProvisionChecks;

import app.storage.TagPushCategoryDao;

public abstract class MediaDaoProvider implements Injectable {
    public static TagPushCategoryDao createMediaDao(AppDatabase database) {
        // Despite the method name, this returns the TagPushCategoryDao for the given database.
        return (TagPushCategoryDao) ProvisionChecks.requireProvided(TagPushModule.INSTANCE.provideTagPushCategoryDao(database));
    }
}
