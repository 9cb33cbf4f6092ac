/*
 * Turns an incoming push payload into a system notification, but only when TimeUtils.isRecent
 * accepts the payload's time. showNotification ensures the channel exists, links the notification
 * to PushNavigation's intent, and tries to fetch the payload image. It then uses custom
 * RemoteViews layouts if the image loads, or big-text style if it does not.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.pritefen.R
import com.pritefen.deeplink.PushPayload
import com.pritefen.extension.TimeUtils
import app.push.PushNavigation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class PushNotificationHandler : PushHandler {
    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "kubus_channel_id"
    }

    /**
     * This runs for every shown push on O and later. Re-registering an existing id keeps the
     * sound, vibration and lights it was first created with, so edits here only reach new
     * channels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(
        context: Context,
        soundUri: Uri,
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Updates Channel", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = ContextCompat.getColor(context, R.color.colorPrimary)
        channel.enableVibration(true)
        channel.setSound(
            soundUri,
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build(),
        )
        // The pattern waits 0 ms, then vibrates once for 750 ms.
        channel.vibrationPattern = longArrayOf(0, 750)
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification(
        context: Context,
        payload: PushPayload,
    ) {
        // The same sound goes to the channel (used from O on) and to the builder's setSound (used
        // below O).
        val alarmSound: Uri = "android.resource://news.example/2131951622".toUri()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, alarmSound)
        }

        val message = payload.text.orEmpty()
        val pushNavigationIntent = PushNavigation.createIntent(payload, context)
        // Two pushes with identical text get the same id, so the second replaces the first. Under
        // FLAG_UPDATE_CURRENT, the shared PendingIntent also takes the newer intent's extras.
        val notificationId = message.hashCode()
        val pendingIntent = PendingIntent.getActivity(context, notificationId, pushNavigationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val bitmap = loadBitmap(payload.imgr, context)
        val notificationBuilder =
            NotificationCompat.Builder(
                context,
                NOTIFICATION_CHANNEL_ID,
            ).setSound(alarmSound).setSmallIcon(
                R.drawable.ic_notification,
            ).setContentTitle(
                payload.title,
            ).setContentText(message).setContentIntent(pendingIntent).setAutoCancel(true)
        // With an image, custom layouts are used; otherwise an expandable text style
        bitmap?.let { bitmapImage ->
            val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            val rrv = RemoteViews(context.packageName, R.layout.remote_view)
            rrv.setTextViewText(R.id.message, message)
            rrv.setImageViewBitmap(R.id.big_image, bitmapImage)
            // Below Android S, the expanded layout also gets the title and the current HH:mm time.
            // From S on, those views keep what the layout defines.
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                    rrv.setTextViewText(R.id.appName, payload.title)
                    rrv.setTextViewText(R.id.time, currentTime)
                }
            }
            val rrvSmall = RemoteViews(context.packageName, R.layout.notification_small)
            rrvSmall.setTextViewText(R.id.appName, payload.title)
            when {
                // A blank or missing title sets the collapsed layout's appName view to GONE, so it
                // takes no space.
                payload.title.isNullOrBlank() -> rrvSmall.setViewVisibility(R.id.appName, View.GONE)
            }
            rrvSmall.setTextViewText(R.id.message, message)
            rrvSmall.setImageViewBitmap(R.id.big_image, bitmapImage)
            rrvSmall.setTextViewText(R.id.time, currentTime)
            notificationBuilder.setCustomBigContentView(rrv)
            notificationBuilder.setCustomContentView(rrvSmall)
        } ?: run {
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.notification_light))
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        val notification = notificationBuilder.build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, notification)
    }

    private fun loadBitmap(
        url: String?,
        context: Context,
    ): Bitmap? {
        // A null or empty url returns null before Glide is used. submit().get() blocks the calling
        // thread until loading ends. Any exception is logged and becomes null, which falls back to
        // the text-only notification.
        return try {
            if (url.isNullOrEmpty()) return null
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            Log.e("Push_notification", "push image attachment processing failed", e)
            null
        }
    }

    override fun handlePush(
        context: Context,
        data: PushPayload,
    ) {
        // Pushes that fail this check are dropped silently: nothing is shown or logged.
        val isValidTime = TimeUtils.isRecent(data.time)
        if (isValidTime) {
            showNotification(context, data)
        }
    }
}
