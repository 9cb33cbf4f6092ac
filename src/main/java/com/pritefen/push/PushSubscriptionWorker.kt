/*
 * Runs as a WorkManager job that hands a list of category strings to
 * PushChannelRepository.updateChannels. createRequest stores the list in the request's input Data
 * under CATEGORIES_KEY, and doWork reads it back from the same key. The repository call runs on
 * the IO dispatcher.
 */
package com.pritefen.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.elvetor.PushChannelRepository

class PushSubscriptionWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val CATEGORIES_KEY = "CATEGORIES_KEY"

        /**
         * An empty list still builds a valid request, and doWork then calls updateChannels with an
         * empty list.
         */
        fun createRequest(list: List<String>): OneTimeWorkRequest {
            val data = Data.Builder()
                .putStringArray(CATEGORIES_KEY, list.toTypedArray())
                .build()
            return OneTimeWorkRequest.Builder(PushSubscriptionWorker::class.java)
                .setInputData(data)
                .build()
        }
    }

    override suspend fun doWork(): Result {
        // This is null only when the key is absent, such as in a request not built by
        // createRequest, and the work then fails without calling the repository.
        val categories = inputData
            .getStringArray(CATEGORIES_KEY)
            ?.toList()
            ?: return Result.failure()

        return withContext(Dispatchers.IO) {
            try {
                PushChannelRepository(appContext =  applicationContext).updateChannels(categories)
                Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure()
            }
        }
    }
}
