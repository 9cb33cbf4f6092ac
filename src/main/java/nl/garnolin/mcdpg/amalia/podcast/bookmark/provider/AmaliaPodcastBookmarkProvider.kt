/*
 * Keeps podcast episode bookmarks in two DAO tables, a core row and a metadata row keyed by the
 * same mcId, and mirrors them in a state flow for observers. Public calls resolve an id through
 * the repository, read or write the DAOs on the IO dispatcher, then patch the in-memory list.
 * Resolution and DAO errors are mostly logged and turned into false or null. loadBookmarks should
 * run first, because until the state becomes Success, add and remove change only the database.
 * Adding and removing run in GlobalScope, so cancelling the caller does not stop a write midway.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaPodcastBookmarkProvider internal constructor(
  private val podcastRepository: AmaliaPodcastRepository,
  internal val bookmarkCoreDao: PodcastBookmarkCoreDao,
  internal val bookmarkMetaDao: PodcastBookmarkMetaDao,
  private val bookmarkMapper: PodcastBookmarkMapper,
  private val ioDispatcher: CoroutineDispatcher,
) {
  /**
   * Starts as Loading. updateBookmarksList ignores any state other than Success, so edits made
   * before a successful load never reach this flow.
   */
  private val bookmarksFlowMutable: MutableStateFlow<MCDPGPodcastBookmarkListState> =
    MutableStateFlow(MCDPGPodcastBookmarkListState.Loading)

  public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = bookmarksFlowMutable.asStateFlow()

  public suspend fun addEpisode(podcast: AmaliaPodcastEpisode): Boolean = runUncancellable {
    // The episode's own mcId is resolved again through the repository. If that fails, nothing is
    // written and the call returns false.
    val mcId = when (val result = podcastRepository.getMcId(podcast.mcId)) {
      is AmaliaResult.Failure -> {
        addEpisodeOnError(result.e)
        return@runUncancellable false
      }
      is AmaliaResult.Success -> result.value
    }

    val coreRecord = bookmarkMapper.coreToPersistence(mcId, System.currentTimeMillis())
    val metaRecord = bookmarkMapper.metaToPersistence(mcId, podcast)
    try {
      // Core is written before meta. If the meta upsert throws, the core row stays, yet the call
      // reports false and the list is not patched.
      withContext(ioDispatcher) {
        bookmarkCoreDao.upsert(coreRecord)
        bookmarkMetaDao.upsert(metaRecord)
      }
    } catch (e: Exception) {
      addEpisodeOnError(e)
      return@runUncancellable false
    }

    val domainModel = bookmarkMapper.toDomain(coreRecord, metaRecord)
    updateBookmarksList { add(domainModel) }
    return@runUncancellable true
  }

  /**
   * Returns null rather than false when the id cannot be resolved or the lookup throws, so callers
   * can tell "unknown" from "not saved".
   */
  public suspend fun isSaved(podcastId: String): Boolean? {
    val mcId = when (val result = podcastRepository.getMcId(podcastId)) {
      is AmaliaResult.Failure -> {
        isSavedOnError(podcastId, result.e)
        return null
      }
      is AmaliaResult.Success -> result.value
    }

    return isSavedMcId(mcId)
  }

  /**
   * Fetches the full episode and hands it to addEpisode, which resolves the mcId once more inside
   * its own uncancellable block.
   */
  public suspend fun addId(podcastId: String): Boolean = runUncancellable {
    when (val result = podcastRepository.getPodcastEpisode(podcastId)) {
      is AmaliaResult.Success -> addEpisode(result.value)
      is AmaliaResult.Failure -> {
        addIdOnError(result.e)
        false
      }
    }
  }

  public suspend fun createIsSavedFlow(podcastId: String): Flow<Boolean?>? {
    val mcId = when (val result = podcastRepository.getMcId(podcastId)) {
      is AmaliaResult.Success -> result.value
      is AmaliaResult.Failure -> {
        createIsSavedFlowOnError(podcastId, result.e)
        return null
      }
    }

    // Each list emission triggers a fresh database query instead of a scan of the list. The result
    // can therefore differ from the list when the state is Loading or Failure.
    return bookmarksFlow.map { isSavedMcId(mcId) }
  }

  public suspend fun remove(podcastId: String): Boolean = runUncancellable {
    val mcId = when (val result = podcastRepository.getMcId(podcastId)) {
      is AmaliaResult.Failure -> {
        removeOnError(result.e)
        return@runUncancellable false
      }
      is AmaliaResult.Success -> result.value
    }

    try {
      withContext(ioDispatcher) {
        // Only the core row is deleted. The meta row remains, but cached loading starts from core
        // rows, so the bookmark no longer appears.
        bookmarkCoreDao.delete(mcId)
      }
    } catch (e: Exception) {
      removeOnError(e)
      return@runUncancellable false
    }

    // removeAll drops every entry with this mcId, including duplicates left by repeated adds.
    updateBookmarksList { removeAll { it.mcId == mcId } }
    return@runUncancellable true
  }

  @Suppress("TooGenericExceptionCaught")
  public suspend fun loadBookmarks() {
    // The cache comes first so observers get a Success state before any network work. Refreshed
    // metadata is written only to the database, not to the flow.
    loadCachedBookmarks()
    refreshBookmarks()
  }

  private suspend fun loadCachedBookmarks() {
    // Any exception from the DAO reads turns the state into Failure. After that, later add and
    // remove calls leave the flow untouched.
    bookmarksFlowMutable.value = try {
      val cachedBookmarks = withContext(ioDispatcher) {
        // Core rows with no matching meta row are silently dropped by mapNotNull.
        bookmarkCoreDao.getAll().mapNotNull { core ->
          bookmarkMetaDao.getWithId(core.mcId)?.let { bookmarkMapper.toDomain(core, it) }
        }
      }
      MCDPGPodcastBookmarkListState.Success(cachedBookmarks)
    } catch (e: Exception) {
      MCDPGPodcastBookmarkListState.Failure(e)
    }
  }

  @Suppress("TooGenericExceptionCaught")
  private suspend fun refreshBookmarks() {
    val coreRecords = withContext(ioDispatcher) { bookmarkCoreDao.getAll() }
    // Records are refreshed one after another, and a failing episode is logged without stopping
    // the rest. An exception from getAll is not caught and escapes loadBookmarks.
    coreRecords.forEach { updateBookmarkMeta(it.mcId) }
  }

  private suspend fun updateBookmarkMeta(mcId: String) {
    // The stored mcId is passed as the episode id when refetching.
    when (val result = podcastRepository.getPodcastEpisode(mcId)) {
      is AmaliaResult.Failure -> updateBookmarkMetaOnError(mcId, "Fetching episode error", result.e)
      is AmaliaResult.Success -> {
        val episode = result.value
        val persistenceModel = bookmarkMapper.metaToPersistence(mcId, episode)
        try {
          withContext(ioDispatcher) {
            bookmarkMetaDao.upsert(persistenceModel)
          }
        } catch (e: Exception) {
          updateBookmarkMetaOnError(mcId, "Writing to DB error", e)
        }
      }
    }
  }

  private fun updateBookmarksList(update: MutableList<MCDPGPodcastBookmark>.() -> Unit) {
    val currentState = bookmarksFlowMutable.value as? MCDPGPodcastBookmarkListState.Success
      ?: return
    // Copies into a fresh list, so the flow receives a new value rather than a mutated copy of the
    // old one.
    val mutableList = currentState.value.toMutableList()
    mutableList.update()
    bookmarksFlowMutable.value = MCDPGPodcastBookmarkListState.Success(mutableList)
  }

  // Runs the block in GlobalScope so that cancelling the caller does not interrupt it
  private suspend fun <T> runUncancellable(block: suspend () -> T): T =
    GlobalScope.async { block() }.await()

  /**
   * Shared by isSaved and createIsSavedFlow. It checks only the core table, so a core row without
   * meta still counts as saved.
   */
  internal suspend fun isSavedMcId(mcId: String): Boolean? {
    return try {
      withContext(ioDispatcher) { bookmarkCoreDao.getWithId(mcId) != null }
    } catch (e: Exception) {
      isSavedMcIdOnError(mcId, e)
      return null
    }
  }

  private fun createIsSavedFlowOnError(podcastId: String, e: Throwable) {
    log("Failed to create is saved flow: $podcastId", throwable = e)
  }

  private fun isSavedMcIdOnError(mcId: String, e: Throwable) {
    log("Failed to check if MC id saved: $mcId", throwable = e)
  }

  private fun isSavedOnError(podcastId: String, e: Throwable) {
    log("Failed to check if saved: $podcastId", throwable = e)
  }

  private fun addEpisodeOnError(e: Throwable) {
    log("Failed to add bookmark", throwable = e)
  }

  private fun addIdOnError(e: Throwable) {
    log("Failed to add bookmark", throwable = e)
  }

  private fun removeOnError(e: Throwable) {
    log("Failed to remove bookmark", throwable = e)
  }

  private fun updateBookmarkMetaOnError(mcId: String, reason: String, e: Throwable? = null) {
    log("Failed to refresh bookmark: $mcId - $reason", throwable = e)
  }
}
