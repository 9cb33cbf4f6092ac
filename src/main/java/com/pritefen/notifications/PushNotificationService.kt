/*
 * Receives Firebase Cloud Messaging messages and token refreshes. Each message's data map becomes
 * a PushPayload and goes to a newly created handler, using the constructor context when given and
 * the service's application context otherwise. On a new token, a background coroutine first tries
 * to move the stored previous token to the new one. If that fails, it re-uploads channel
 * subscriptions and tag updates. Either way the new token is saved as the previous one for the
 * next refresh.
 */
package com.pritefen.notifications

import android.content.Context
import app.analytics2.Analytics2
import app.preferences.SharedPreferencesProvider
import app.push.BasePushMessagingService
import app.elvetor.PushChannelRepository
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.deeplink.PushPayload
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tagpush.TagPushRepository

class PushNotificationService(
    private val context: Context? = null
) : BasePushMessagingService() {
    /**
     * Shared-preferences key for the last token seen, read as the old token on the next refresh.
     */
    private val previousTokenKey = "PREVIOUS_PUSH_TOKEN"

    @Inject
    lateinit var tagPushRepository: TagPushRepository
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        PushPayload
            .fromMap(data)
            .let { NotificationHandlers.handler().handlePush(context ?: applicationContext, it) }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new scope has no parent job, so it outlives this call; Analytics2.setPushToken below
        // runs without waiting for it.
        CoroutineScope(SupervisorJob()).launch {
            val sharedPrefs =
                SharedPreferencesProvider.getPreferences(applicationContext)
            val oldPushToken = sharedPrefs.getString(previousTokenKey, "")
            val pushChannelRepository = PushChannelRepository(applicationContext)
            var isTokenUpdated = false
            // With no stored old token, no update is tried, isTokenUpdated stays false, and the
            // full upload path runs.
            if (!oldPushToken.isNullOrEmpty())
                isTokenUpdated = pushChannelRepository.updatePushToken(token, oldPushToken)
            if (!isTokenUpdated) {
                pushChannelRepository.uploadChannelSubscriptions(token)
                tagPushRepository.sendTagUpdate(token)
                sharedPrefs.edit().putString(previousTokenKey, token).apply()
            } else {
                sharedPrefs.edit().putString(previousTokenKey, token).apply()
            }
        }
        Analytics2.setPushToken(token)
    }
}
