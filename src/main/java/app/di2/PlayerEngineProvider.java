package app.di2;

import android.content.Context;

import inject.Injectable;
import inject.ProvisionChecks;

import app.storage.TagPushCategoryDao;

import tagpush.TagPushRepository;

public abstract class PlayerEngineProvider implements Injectable {
    public static TagPushRepository createPlayerEngine(Context context, TagPushCategoryDao tagPushCategoryDao) {
        // Despite the method name, this returns a TagPushRepository built from the context and the
        // category DAO.
        return (TagPushRepository) ProvisionChecks.requireProvided(
                TagPushModule.INSTANCE.provideTagPushRepository(context, tagPushCategoryDao));
    }
}
