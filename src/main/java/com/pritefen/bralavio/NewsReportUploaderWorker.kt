/*
 * Uploads a report as foreground work and records the outcome. buildRequest copies the report's
 * text fields into input data, and doWork rebuilds the request from them. It then starts the
 * tracker, promotes itself to foreground with a cancel action, loads the stored files and submits
 * report and files together. Success and failure each update the tracker's status, log an
 * analytics event, clean up the files and return the matching work result. Media Uris are not
 * carried in the input data; the files come from the file manager.
 */
package com.pritefen.bralavio

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics2.Analytics2
import app.recommendation.Result2
import bralavio.NewsReportFileManager
import app.bralavio.NewsReportRequest
import bralavio.ReportSubmitter
import bralavio.ReportWorkTracker

class NewsReportUploaderWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    companion object {
        /**
         * These keys must match the ones doWork reads.
         */
        fun buildRequest(newReport: NewsReportRequest): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(NewsReportUploaderWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString("description", newReport.description)
                        .putString("name", newReport.name)
                        .putString("location", newReport.location)
                        .putString("phone", newReport.phone)
                        .putString("email", newReport.email)
                        .build()
                )
                .build()
        }
    }

    private fun trackReportEvent(
        eventName: String,
        descriptionLength: Int,
        imageCount: Int,
        response: NewsReportResponse? = null
    ) {
        // The two base attributes are always sent, and the compression fields are added only when
        // a response is given. For example, a "Fire" description with 2 files on failure logs
        // {description_character_amount=4, media_item_amount=2}.
        val attributes = hashMapOf<String, Any>(
            "description_character_amount" to descriptionLength,
            "media_item_amount" to imageCount
        )
        response?.let {
            attributes.apply {
                put("are_all_media_compressed", it.areAllMediaCompressed)
                put("media_item_amount_compressed", it.mediaItemAmountCompressed)
            }
        }
        Analytics2.logEvent(eventName, attributes)
    }

    override suspend fun doWork(): Result {
        val newReport = NewsReportRequest(
            description = parameters.inputData.getString("description"),
            name = parameters.inputData.getString("name"),
            email = parameters.inputData.getString("email"),
            phone = parameters.inputData.getString("phone"),
            location = parameters.inputData.getString("location"),
        )
        val submitter = ReportSubmitter()
        val tracker = ReportWorkTracker(applicationContext)
        tracker.startTracking()
        // Run as foreground work with an intent that cancels this upload
        val cancelIntent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
        // The notification carries the cancel intent, so the user can stop this upload while it
        // runs.
        setForeground(tracker.createForegroundInfo(cancelIntent))
        val fileManager = NewsReportFileManager(applicationContext)
        // The result may be null; then nothing is logged and the image count becomes 0.
        val files = fileManager.getFiles(context)
        files?.forEachIndexed { index, file ->
            Log.e("NewsReportFileManager", "file $index size: ${file.length()}")
        }
        return when (val result = submitter.submitReport(newReport, files)) {

            is Result2.Success -> {
                tracker.showStatus(
                    R.string.uploading_images_success,
                    R.string.uploading_images_success_description
                )
                trackReportEvent(
                    eventName = "report_news_success",
                    descriptionLength = newReport.description?.length ?: 0,
                    imageCount = files?.size ?: 0,
                    response = result.data as NewsReportResponse?
                )
                // Cleanup runs on both branches, so stored files are removed whether the upload
                // worked or not.
                fileManager.cleanup()
                Result.success()
            }

            is Result2.Error -> {
                tracker.showStatus(
                    R.string.uploading_images_fail_title,
                    R.string.uploading_images_fail_description
                )
                trackReportEvent(
                    eventName = "report_news_failure",
                    descriptionLength = newReport.description?.length ?: 0,
                    imageCount = files?.size ?: 0
                )
                fileManager.cleanup()
                // A failed result becomes FAILED in WorkInfo, which the repository maps to
                // UploadFailState.
                Result.failure()
            }

        }
    }
}
