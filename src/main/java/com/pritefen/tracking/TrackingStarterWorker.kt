/*
 * Runs the app's startup tasks once in the background through WorkManager. schedule cancels any
 * work tagged TrackingStarterTag and enqueues a new one-time request with that tag. WorkManager
 * then builds the worker and calls doWork, which runs StartupTasks.
 */
package com.pritefen.tracking

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.startup2.StartupTasks

class TrackingStarterWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    private val context = appContext

    companion object {
        fun schedule(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Cancels only earlier tracking starters; other scheduled work in the app is kept.
            workManager.cancelAllWorkByTag("TrackingStarterTag")
            val workRequestBuilder = OneTimeWorkRequest.Builder(TrackingStarterWorker::class.java)
            workRequestBuilder.addTag("TrackingStarterTag")
            workManager.enqueue(workRequestBuilder.build())
        }
    }

    override suspend fun doWork(): Result {
        StartupTasks(context).runStartup()
        // Success is returned whenever runStartup returns.
        return Result.success()
    }
}
