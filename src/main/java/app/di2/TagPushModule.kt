package app.di2

import android.content.Context
import app.storage.TagPushCategoryDao
import com.pritefen.db.AppDatabase
import tagpush.TagPushNamespaceMapper
import tagpush.TagPushRepository
import tagpush.TagPushRepositoryImpl

/** Bindings of the push tags the device follows. */
object TagPushModule {
    fun provideTagPushCategoryDao(database: AppDatabase): TagPushCategoryDao = database.getTagPushCategoryDao()

    fun provideTagPushRepository(context: Context, dao: TagPushCategoryDao): TagPushRepository =
        TagPushRepositoryImpl(dao, context.applicationContext)

    fun provideTagPushNamespaceMapper(): TagPushNamespaceMapper = TagPushNamespaceMapper()
}
