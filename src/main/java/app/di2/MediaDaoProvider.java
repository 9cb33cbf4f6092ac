/*
 * Gets the TagPushCategoryDao from the AppDatabase through the tag push module;
 * PlayerEngineProvider passes it into the TagPushRepository, and a null result throws.
 */
package app.di2;

import com.pritefen.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.TagPushCategoryDao;

public abstract class MediaDaoProvider implements Factory {
    public static TagPushCategoryDao createMediaDao(AppDatabase database) {
        return (TagPushCategoryDao) Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushCategoryDao(database));
    }
}
