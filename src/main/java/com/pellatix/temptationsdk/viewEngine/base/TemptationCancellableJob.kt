/*
 * Wraps a coroutine Job as a Cancellable, logging the cancellation message and passing it into the
 * job's CancellationException.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class TemptationCancellableJob(internal val job: Job) : Cancellable {

    companion object {
        const val TAG = "TemptationCancellableJob"
    }

    override fun cancel(message: String) {
        // isActive is false for finished jobs, cancelled jobs and lazy jobs not yet started, so
        // those are neither logged nor cancelled.
        if (!job.isActive) return

        val logger = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, TAG, "cancelled job: $message", null, LogDogLevel.Error)
        }

        job.cancel(CancellationException(message))
    }
}
