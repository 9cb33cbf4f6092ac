/*
 * Turns a report into background work and exposes the upload's progress. Each media Uri becomes
 * its own compression request, and the upload request waits until all of them have run. Callers
 * observe the upload request's WorkInfo mapped to an UploadState.
 */
package com.pritefen.bralavio

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bralavio.NewsReportRequest
import app.bralavio.ReportRepository
import kotlinx.coroutines.flow.Flow

class NewsReportRepository(private val context: Context) : ReportRepository {

    companion object {
        /**
         * Null and every non-terminal state map to uploading, so the flow starts as uploading
         * before WorkManager reports anything.
         */
        private fun mapWorkInfoToState(workInfo: WorkInfo?): UploadState {
            return when (workInfo?.state) {
                WorkInfo.State.SUCCEEDED -> UploadState.SuccessState.INSTANCE
                WorkInfo.State.FAILED,
                WorkInfo.State.CANCELLED -> UploadState.UploadFailState.INSTANCE

                else -> UploadState.UploadingState.INSTANCE
            }
        }
    }

    override fun observe(newReport: NewsReportRequest): Flow<UploadState> {
        val compressorRequests = newReport.mediaUris
            ?.map { MediaCompressorWorker.buildRequest(it) }
            ?.toList()
            .orEmpty()
        val uploadRequest = NewsReportUploaderWorker.buildRequest(newReport)
        // The upload id is fixed when the request is built, so the flow can be set up before
        // enqueueing and still see every state.
        val flow = WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(uploadRequest.id)
            .map(::mapWorkInfoToState)
            .asFlow()
        if (compressorRequests.isEmpty()) {
            WorkManager.getInstance(context).enqueue(uploadRequest)
            return flow
        }
        // The compressors start together, and the upload runs only after all of them succeed.
        WorkManager.getInstance(context)
            .beginWith(compressorRequests)
            .then(uploadRequest)
            .enqueue()

        return flow
    }
}
