/*
 * Merges the channel list from the dynamic config with the user's saved choice.
 * loadDynamicPushConfig parses the config again on every call. syncChannelSubscriptions overrides
 * each channel's subscriptionState only when a saved set exists.
 */
package app.elvetor

import app.preferences.SharedPreferencesProvider
import com.google.gson.Gson
import com.pritefen.MainApplication
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.push.Channels
import com.pritefen.push.PushConfig

/**
 * The push channels on this device: the channel list comes from the dynamic config's
 * "pushConfig", the ids the user subscribed to are kept in the app's preferences.
 */
class PushChannelRepository2 {

    /**
     * A getter, so the preferences are looked up on every access rather than held.
     */
    private val preferences
        get() = SharedPreferencesProvider.getPreferences(MainApplication.instance)

    /** The saved channel ids, or null while the user never chose any. */
    fun getSavedChannelIds(): Set<String>? = preferences.getStringSet(KEY_CHANNELS, null)

    /**
     * Duplicate ids collapse into the set. An empty list saves an empty set, not null, so
     * afterwards every channel syncs as unsubscribed.
     */
    fun saveUserChannels(channelIds: List<String>) {
        preferences.edit().putStringSet(KEY_CHANNELS, channelIds.toSet()).apply()
    }

    /** The configured channels, each with its default subscription state. */
    fun loadDynamicPushConfig(): List<Channels> {
        // A missing pushConfig gives an empty list.
        val config = DynamicConfigUtils.getNestedValue("pushConfig") ?: return emptyList()
        val gson = Gson()
        // The raw value is wrapped under "pushConfig" and serialised again so Gson can map it onto
        // PushConfig. A missing pushConfig or categories gives an empty list.
        return gson.fromJson(gson.toJson(mapOf("pushConfig" to config)), PushConfig::class.java)
            .pushConfig?.categories.orEmpty()
    }

    /** The configured channels with the user's saved choice applied over the defaults. */
    fun syncChannelSubscriptions(): List<Channels> {
        val saved = getSavedChannelIds()
        // With saved ids {a}, channels a and b become subscribed and unsubscribed. With no saved
        // set, the config defaults stay. onEach changes the channels in place and returns the same
        // list.
        return loadDynamicPushConfig().onEach { channel ->
            if (saved != null) channel.subscriptionState = channel.categoryId in saved
        }
    }

    private companion object {
        const val KEY_CHANNELS = "push_channel_ids"
    }
}
