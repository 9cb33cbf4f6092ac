/*
 * Wires the read-later list: the DAO comes from the app database, the API from NetworkApi, and
 * both go into ReadLaterRepository, which callers receive only as a DataResolver.
 */
package app.di2

import app.network.api.NetworkApi
import app.storage.ReadLaterDao
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import readlater.DataResolver
import readlater.ReadLaterApi
import readlater.ReadLaterRepository

/** Bindings of the read-later list (my list). */
object ReadLaterModule {
    fun provideReadLaterDao(database: AppDatabase): ReadLaterDao = database.getReadLaterDao()

    /**
     * The constructor takes the DAO, then the dispatcher, then the API.
     */
    fun provideDataResolver(readLaterDao: ReadLaterDao, dispatcher: CoroutineDispatcher, readLaterApi: ReadLaterApi): DataResolver =
        ReadLaterRepository(readLaterDao, dispatcher, readLaterApi)

    /**
     * Pinned JVM name, as the function is internal.
     */
    @JvmName("provideReadLaterApi")
    internal fun provideReadLaterApi(networkApi: NetworkApi): ReadLaterApi = networkApi.getReadLaterService()
}
