/*
 * Wraps the module's session activity intent in a PendingIntent that opens an activity.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity

import android.app.PendingIntent
import android.content.Context
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

internal class SessionActivityIntentProvider(
        private val module: AmaliaPlayerAudioModule
) {

    fun getSessionActivityPendingIntent(context: Context): PendingIntent {
        val intent = module.createSessionActivityIntent(context)
        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so each call yields a
        // fresh, immutable one.
        return PendingIntent.getActivity(
                context,
                8888,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

}
