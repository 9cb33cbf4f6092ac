/*
 * Keeps a per-item playback position, total duration and completion flag, plus history entries,
 * through two DAOs. The setters write only when a history entry already exists for the key, while
 * addItem stores the entry and, if missing, a default position row. Reads fall back to defaults
 * (progress 0, duration 0, not completed) when no row exists. setProgress throttles writes through
 * one lastProgress field shared by every key.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Responsible for retrieving and storing playback history and positions.
 *
 * @property historyPositionDao Access to playback positions stored in the database
 * @property historyDao Access to history entries
 * @property ioDispatcher Dispatchers for IO operations
 */
public class PlayerHistoryRepository(
    val historyPositionDao: HistoryPositionDao,
    private val historyDao: HistoryDao,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Last position that passed the throttle in setProgress, shared across all keys; starts at 0.
     */
    private var lastProgress: Long = 0L

    private object PositionDefault {
        const val PROGRESS = 0L
        /**
         * Duration defaults to the same 0 as progress, which is why getDurationNonZero substitutes
         * 1.
         */
        const val DURATION = PROGRESS
        const val COMPLETED = false
    }

    private fun createHistoryPositionEntity(key: String) =
        HistoryPositionEntity(
            itemKey = key,
            hasBeenCompleted = PositionDefault.COMPLETED,
            totalDurationMillis = PositionDefault.DURATION,
            currentProgressMillis = PositionDefault.PROGRESS
        )

    /**
     * If no duration is set yet for video, use 1 to avoid division by zero
     *
     * @param key unique asset identifier
     */
    private suspend fun getDurationNonZero(key: String): Long =
        getDuration(key).takeIf { it > 0L } ?: 1L

    /**
     * The created default is not persisted here; callers copy it and upsert, so a missing row is
     * inserted on first write.
     */
    internal suspend fun getOrCreatePositionEntity(key: String): HistoryPositionEntity =
        getPositionEntity(key) ?: createHistoryPositionEntity(key)

    private suspend fun getPositionEntity(key: String): HistoryPositionEntity? {
        return withContext(ioDispatcher) {
            this@PlayerHistoryRepository.historyPositionDao.get(key)
        }
    }

    // Only persist progress for a given asset when it has been pushed to the history page
    private suspend fun ifHistoryEntityExists(key: String, block: suspend () -> Unit) {
        // When no history entry exists the write is skipped silently apart from the log line, so
        // progress for unlisted items is lost.
        if (!historyDao.containsHistoryEntity(key)) {
            log("HistoryEntity for $key not yet persisted, aborting progress persistence")
            return
        } else {
            block()
        }
    }

    private suspend fun setDuration(key: String, duration: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val positionEntity = getOrCreatePositionEntity(key = key)
                // copy keeps the stored progress and completion flag and changes only the
                // duration.
                val updatedRaceResult = positionEntity.copy(totalDurationMillis = duration)
                historyPositionDao.upsert(updatedRaceResult)
            }
        }
    }

    suspend fun getDurationOrNull(key: String): Long? =
        getPositionEntity(key)?.totalDurationMillis

    suspend fun getDuration(key: String): Long =
        getPositionEntity(key)?.totalDurationMillis ?: PositionDefault.DURATION

    private suspend fun setProgressPosition(key: String, position: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val positionEntity = getOrCreatePositionEntity(key = key)
                val updatedRaceResult = positionEntity.copy(currentProgressMillis = position)
                historyPositionDao.upsert(updatedRaceResult)
            }
        }
    }

    suspend fun getSavedProgressPosition(key: String): Long =
        getPositionEntity(key)?.currentProgressMillis ?: PositionDefault.PROGRESS

    /**
     * E.g. progress 30000 with duration 120000 gives 0.25; with no stored duration the divisor is
     * 1, so the result is the raw millisecond count.
     */
    suspend fun getSavedProgressFraction(key: String): Float {
        val duration = getDurationNonZero(key)
        return getSavedProgressPosition(key).toFloat() / duration
    }

    /**
     * Clamped at 0, so progress 70000 against duration 60000 yields 0 rather than -10000.
     */
    suspend fun getSavedRemaining(key: String): Long {
        val duration = getDuration(key)
        return (duration - getSavedProgressPosition(key)).coerceAtLeast(PositionDefault.PROGRESS)
    }

    private suspend fun setHasBeenCompleted(key: String, hasBeenCompleted: Boolean) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val positionEntity = getOrCreatePositionEntity(key = key)
                val updateMetaData = positionEntity.copy(hasBeenCompleted = hasBeenCompleted)
                historyPositionDao.upsert(updateMetaData)
            }
        }
    }

    suspend fun hasBeenCompleted(key: String): Boolean =
        getPositionEntity(key)?.hasBeenCompleted ?: PositionDefault.COMPLETED

    suspend fun addItem(entry: HistoryEntity) {
        historyDao.upsert(entry)
        // A position row is created only when none exists, so re-adding an item keeps its saved
        // progress.
        getPositionEntity(entry.key) ?: historyPositionDao.upsert(
            createHistoryPositionEntity(entry.key)
        )
    }

    suspend fun setProgress(key: String, position: Long, duration: Long) {
        // This is the absolute gap between position and lastProgress: from 10000, position 12500
        // (gap 2500) is skipped, while 5000 (gap 5000) is written, so backward seeks count too.
        // Right after construction, position 2000 is skipped because it is compared against 0.
        if (position.coerceAtLeast(lastProgress) - lastProgress.coerceAtMost(position) < PROGRESS_UPDATE_INTERVAL) {
            return
        }
        // Updated before the writes, so the throttle advances even when ifHistoryEntityExists
        // drops them.
        lastProgress = position
        setProgressPosition(key, position)
        // Two separate upserts, each reading the row again, so the duration write sees the
        // progress just stored.
        setDuration(key, duration)
    }

    suspend fun resetProgress(key: String) = setProgressPosition(key, PositionDefault.PROGRESS)
    suspend fun markHasBeenCompleted(key: String) = setHasBeenCompleted(key, true)

    suspend fun getHistory() = withContext(ioDispatcher) { historyDao.getAll() }

    private companion object {
        // Only write to the DB after 3 seconds of player position change
        const val PROGRESS_UPDATE_INTERVAL = 3_000L
    }
}
