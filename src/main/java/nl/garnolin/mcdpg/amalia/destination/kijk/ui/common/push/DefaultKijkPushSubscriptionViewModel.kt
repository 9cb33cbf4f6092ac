/*
 * Connects the Kijk UI to the push subscription provider for a URN given as a string. isSubscribed
 * wraps the string in MCDPGTagUrn and turns the provider's result stream into plain booleans.
 * onSubscribeClick takes the state the caller currently shows and launches the opposite action in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Only a successful call
 * updates the tracking reducer and then posts an Added or Removed platform message. A failed call
 * goes to reporting instead, and neither of those steps runs.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.AmaliaKijkDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.data.onFailure
import nl.garnolin.mcdpg.amalia.push.provider.data.onSuccess
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

internal class DefaultKijkPushSubscriptionViewModel(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val pushProvider: MCDPGPushSubscriptionProvider,
    private val reporting: AmaliaKijkDestinationReporting,
    private val trackingReducer: KijkDestinationTrackingReducer,
) : ViewModel(), KijkPushSubscriptionViewModel {

    override fun isSubscribed(urn: String): Flow<Boolean> =
        pushProvider.isSubscribedFlow(MCDPGTagUrn(urn)).map {
            // A failed lookup is shown as not subscribed rather than as an error.
            when (it) {
                is MCDPGPushSubscriptionResult.Failure -> false
                is MCDPGPushSubscriptionResult.Success -> it.data
            }
        }

    /**
     * The flag is the state the caller last saw, so passing true leads to unsubscribe; the
     * provider is not asked again before acting.
     */
    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        if (isSubscribed) unsubscribe(urn) else subscribe(urn)
    }

    private fun subscribe(urn: String) {
        viewModelScope.launch {
            // Subscriptions are made under the Video namespace, while unsubscribe takes only the
            // URN.
            pushProvider.subscribe(MCDPGPushSubscriptionNamespace.Video, MCDPGTagUrn(urn))
                .onSuccess {
                    trackingReducer.onPushSubscriptionChange(urn, true)
                    messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.Series.Added)
                }
                .onFailure(reporting::handleException)
        }
    }

    private fun unsubscribe(urn: String) {
        viewModelScope.launch {
            pushProvider.unsubscribe(MCDPGTagUrn(urn))
                .onSuccess {
                    trackingReducer.onPushSubscriptionChange(urn, false)
                    messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.Series.Removed)
                }
                .onFailure(reporting::handleException)
        }
    }
}
