/*
 * Posts every notification on one channel, which is created before each post because from API 26 a
 * notification on a missing channel is not shown. Progress and outcome use separate fixed ids, so
 * any instance can remove the progress one, and a new outcome replaces the previous one.
 * startTracking posts the progress notification itself; createForegroundInfo hands it to
 * WorkManager with a cancel action instead.
 */
package bralavio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.pritefen.R

/**
 * The notifications of a news report upload: an ongoing one while it is sent (with a cancel
 * action) and the outcome afterwards.
 */
class ReportWorkTracker(private val context: Context) {

    private val manager = context.getSystemService(NotificationManager::class.java)

    private fun builder() = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_report_news_notification)

    private fun ensureChannel() {
        // Creating a channel that already exists leaves the user's settings for it unchanged, so
        // repeated calls do no harm.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.report_news_title), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    private fun progress(cancelIntent: PendingIntent?) = builder()
        .setContentTitle(context.getString(R.string.uploading_images_title))
        .setOngoing(true)
        .setProgress(0, 0, true)
        .apply { cancelIntent?.let { addAction(0, context.getString(R.string.report_news_cancel), it) } }
        .build()

    fun startTracking() {
        ensureChannel()
        manager.notify(PROGRESS_ID, progress(null))
    }

    fun stopTracking() {
        manager.cancel(PROGRESS_ID)
    }

    fun createForegroundInfo(cancelIntent: PendingIntent): ForegroundInfo {
        ensureChannel()
        // From API 29 the foreground service type is passed, and data sync matches an upload;
        // older versions take no type.
        return if (Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(PROGRESS_ID, progress(cancelIntent), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(PROGRESS_ID, progress(cancelIntent))
        }
    }

    fun showStatus(title: Int, description: Int) {
        ensureChannel()
        // The progress notification is removed first, so the outcome is not shown beside it.
        stopTracking()
        manager.notify(
            STATUS_ID,
            builder().setContentTitle(context.getString(title)).setContentText(context.getString(description))
                .setAutoCancel(true).build()
        )
    }

    companion object {
        const val CHANNEL_ID = "news_report"
        const val PROGRESS_ID = 4301
        const val STATUS_ID = 4302
    }
}
