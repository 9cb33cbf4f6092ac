/*
 * Builds the single play or pause RemoteAction for the PIP window, choosing it by whether playback
 * is running, and each action fires an immutable broadcast limited to the app's own package.
 */
@file:JvmName("PictureInPictureActionsKt")

package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi

import nl.garnolin.mcdpg.amalia.video.ui.R

/**
 * The title also serves as the content description, and the event value travels in the
 * control_type extra.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun buildRemoteAction(
    @DrawableRes
    icon: Int,
    title: String,
    requestCode: Int,
    event: Int,
    context: Context,
): RemoteAction =
    RemoteAction(
        Icon.createWithResource(context, icon),
        title,
        title,
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent("broadcast_control")
                .setPackage(context.packageName)
                .putExtra("control_type", event),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

@RequiresApi(Build.VERSION_CODES.O)
internal fun listOfRemoteActions(isPlaying: Boolean, context: Context) =
    listOf<RemoteAction>(
        if (isPlaying) {
            // Play and pause use different request codes, which keeps their PendingIntents apart
            // because extras alone do not tell PendingIntents apart.
            buildRemoteAction(
                R.drawable.mcdpg_ic_ad_pause,
                "pause", 6, 2, context,
            )
        } else {
            buildRemoteAction(
                R.drawable.mcdpg_ic_ad_play,
                "play", 5, 1, context,
            )
        },
    )
