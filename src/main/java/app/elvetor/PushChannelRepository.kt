/*
 * Keeps the device's push channel subscriptions in step between local storage and the server. Each
 * upload builds an ElveTorBody from the push token, the channel ids wrapped as CategoryId and the
 * advertising id, and sends it through registerElveTor. A one-shot flow supplies the advertising
 * id. updateChannels skips the network when the requested ids match the saved ones, and saves the
 * list only after the registration flow has been collected.
 */
package app.elvetor

import android.content.Context
import app.network.api.NetworkApi
import app.push2.TokenFetcher
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.push.CategoryId
import com.pritefen.push.Channels
import com.pritefen.push.ElveTorBody
import com.pritefen.push.PushTokenUpdateBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class PushChannelRepository(
    private val appContext: Context,
    private val elveTorLocalStorage: PushChannelRepository2 = PushChannelRepository2(),
    private val elveTorNetworkService: PushApi = NetworkApi.getElveTorService(),
    private val pushTokenStorage: TokenFetcher = TokenFetcher(),
) {

    /**
     * Emits exactly one value: the advertising id, or null when the lookup throws, since the
     * exception is caught and dropped.
     */
    private fun observeAdvertisingId(): Flow<String?>  = flow {
        var advId: String? = null
        try {
            val clientInfo: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(appContext)
             advId = clientInfo.id
        } catch (e: Exception) {
            e.toString()
        }
        emit(advId)
    }

    suspend fun uploadChannelSubscriptions(pushTokenUUID: String) {
        val channelIds: Set<String>? = elveTorLocalStorage.getSavedChannelIds()
        // With no saved ids, nothing is sent.
        if (channelIds != null) {
            observeAdvertisingId().map {
                ElveTorBody(pushTokenUUID, channelIds.map { CategoryId(it) }, it)
            }.collect { payload ->
                    elveTorNetworkService.registerElveTor(payload)
            }
        }
    }

    suspend fun loadLocalChannels(): List<Channels> {
        return try {
            // Any exception from local storage gives an empty list instead.
            elveTorLocalStorage.loadDynamicPushConfig()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getSubscribedChannels(): List<Channels> {
        return elveTorLocalStorage.syncChannelSubscriptions().filter { it.subscriptionState }
    }

    suspend fun updateChannels(channelIds: List<String>): String {
        // Sets ignore order and duplicates, so ["a","b","a"] matches saved {"b","a"} and returns
        // "No changes".
        if (elveTorLocalStorage.getSavedChannelIds() == channelIds.toSet()) {
            return "No changes"
        }

        val pushTokenUUID: String = pushTokenStorage.fetchToken()
        val channelIdSet: Set<String> = channelIds.toSet()

        observeAdvertisingId().map {
            ElveTorBody(pushTokenUUID, channelIdSet.map { CategoryId(it) }, it)
        }.collect { payload ->
                elveTorNetworkService.registerElveTor(payload)
        }
        // Runs only after the request; if registerElveTor throws, the saved ids stay unchanged.
        elveTorLocalStorage.saveUserChannels(channelIds)
        return "Channels successfully updated"
    }

    suspend fun updatePushToken(updatedToken: String, deviceToken: String): Boolean {
        val response = elveTorNetworkService.updateDeviceToken(
            PushTokenUpdateBody(newDeviceToken = updatedToken, oldDeviceToken = deviceToken)
        )
        // Only the response's isSuccessful flag is returned, and its body is not read.
        return response.isSuccessful
    }
}
