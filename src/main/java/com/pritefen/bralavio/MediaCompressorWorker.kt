/*
 * Compresses one media item in the background. buildRequest stores the Uri as a string under a
 * private key, and doWork parses it back, stops the report work tracker and hands the Uri with a
 * new image compressor to the file manager. It returns success whenever compressMedia returns
 * without throwing, so a chained upload can follow.
 */
package com.pritefen.bralavio

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import bralavio.ImageCompressor
import bralavio.NewsReportFileManager
import bralavio.ReportWorkTracker

class MediaCompressorWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    companion object {
        /**
         * Shared by buildRequest and doWork, so the written and read keys always match.
         */
        private const val compressionUriKey = "compressionUriKey"

        fun buildRequest(uri: Uri): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(MediaCompressorWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(compressionUriKey, uri.toString())
                        .build()
                )
                .build()
        }
    }

    override suspend fun doWork(): Result {
        val uriString = parameters.inputData.getString(compressionUriKey)
        val uri = Uri.parse(uriString)
        val imageCompressor = ImageCompressor(context)
        val fileManager = NewsReportFileManager(context)
        val tracker = ReportWorkTracker(applicationContext)
        tracker.stopTracking()
        fileManager.compressMedia(uri, imageCompressor)

        return Result.success()
    }
}
