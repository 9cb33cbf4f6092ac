/*
 * Builds the tag push chain in dependency order. The category DAO comes from the database, and the
 * repository from that DAO and the application context. The use case comes from the repository,
 * the namespace mapper and the permission manager. Last, the subscription provider is built on the
 * use case.
 */
package app.di2

import android.content.Context
import app.elvetor.PushPermissionManager
import app.main.TagPushSubscriptionProvider
import app.storage.TagPushCategoryDao
import com.pritefen.db.AppDatabase
import tagpush.TagPushNamespaceMapper
import tagpush.TagPushRepository
import tagpush.TagPushRepositoryImpl
import tagpush.TagPushUseCase

/** Bindings of the push tags the device follows. */
object TagPushModule {
    fun provideTagPushCategoryDao(database: AppDatabase): TagPushCategoryDao = database.getTagPushCategoryDao()

    /**
     * The constructor takes the DAO first and the application context second, the reverse of this
     * function's parameters.
     */
    fun provideTagPushRepository(context: Context, dao: TagPushCategoryDao): TagPushRepository =
        TagPushRepositoryImpl(dao, context.applicationContext)

    fun provideTagPushNamespaceMapper(): TagPushNamespaceMapper = TagPushNamespaceMapper()

    /**
     * The PushPermissionManager is an input here; no factory in this module builds it.
     */
    fun provideTagPushUseCase(
        tagPushRepository: TagPushRepository,
        tagPushNamespaceMapper: TagPushNamespaceMapper,
        pushPermissionManager: PushPermissionManager,
    ): TagPushUseCase = TagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager)

    fun provideTagPushSubscriptionProvider(tagPushUseCase: TagPushUseCase): TagPushSubscriptionProvider =
        TagPushSubscriptionProvider(tagPushUseCase)
}
