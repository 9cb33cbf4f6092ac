/*
 * Builds the TagPushRepository from a Context and the TagPushCategoryDao through the tag push
 * module; MediaDaoProvider supplies the DAO, and a null repository throws.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.TagPushCategoryDao;

import tagpush.TagPushRepository;

public abstract class PlayerEngineProvider implements Factory {
    public static TagPushRepository createPlayerEngine(Context context, TagPushCategoryDao tagPushCategoryDao) {
        return (TagPushRepository) Preconditions.checkNotNullFromProvides(
                TagPushModule.INSTANCE.provideTagPushRepository(context, tagPushCategoryDao));
    }
}
