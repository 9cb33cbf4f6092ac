/*
 * Backs a read-later list kept through the DAO. Calls that take a single id check for, insert or
 * delete a row on the injected dispatcher. createDefault loads all stored rows, fetches teasers
 * for their ids over the network and pairs each teaser with its read flag. A non-empty fetch also
 * replaces the cached ids that getItems returns.
 */
package readlater

import app.region.entity.ReadLaterEntity
import app.storage.ReadLaterDao
import com.zenvafen.core.model.data.ReadLaterItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReadLaterRepository(
    private val dao: ReadLaterDao,
    private val dispatcher: CoroutineDispatcher,
    private val networkService: ReadLaterApi
) : DataResolver {

    private val articleIds = ArrayList<String>()

    // Distinct snapshot of the article ids from the last successful load
    override fun getItems(): List<String> = articleIds.toList().distinct()

    override suspend fun resolveName(name: String): Boolean =
        withContext(dispatcher) {
            dao.findById(name) != null
        }

    override suspend fun resolveLabel(name: String) {
        withContext(dispatcher) {
            dao.insert(ReadLaterEntity(name, false))
        }
    }

    override suspend fun resolveValue(name: String) {
        withContext(dispatcher) {
            dao.deleteById(name)
        }
    }

    override suspend fun resolveTarget(name: String) {
        withContext(dispatcher) {
            dao.deleteById(name)
        }
    }

    override suspend fun createDefault(): Result<List<ReadLaterItem>> =
        withContext(dispatcher) {
            try {
                val fromDb = dao.getAll()
                // Read flags come from the stored rows, not the response; rows a (read) and b
                // (unread) give readList [a].
                val readList = fromDb.filter { it.hasBeenRead }.map { it.articleId }
                val readLaterList = fromDb.map{it.articleId}
                if (readLaterList.isNotEmpty()) {
                    // joinToString uses its default ", " separator, so ids a and b are sent as "a,
                    // b".
                    val response = networkService.getReadLaterTeasers("${readLaterList.joinToString()}").also {
                        articleIds.clear()
                        // A teaser with a null id is cached as an empty string.
                        articleIds.addAll(it.map{it.id?: ""})
                    }
                    Result.success(response.map { ReadLaterItem(it, readList.contains(it.id)) })

                } else {
                    // With no stored rows no request is made, and articleIds keeps its previous
                    // contents.
                    Result.success(emptyList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the DAO or the network is returned as a failure rather than
                // thrown.
                Result.failure(e)

            }
        }
}
