/*
 * Declares how push subscriptions are managed for an MCDPGTagUrn. Subscribing needs both a
 * namespace and the URN, while unsubscribing needs only the URN. Every call reports its outcome
 * wrapped in MCDPGPushSubscriptionResult, and the subscribed state is observed through a Flow
 * rather than a one-off suspend call.
 */
package nl.garnolin.mcdpg.amalia.push.provider.provider

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

public interface MCDPGPushSubscriptionProvider {
    public suspend fun subscribe(
        namespace: MCDPGPushSubscriptionNamespace,
        urn: MCDPGTagUrn,
    ): MCDPGPushSubscriptionResult<Unit>

    public suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>

    public fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>>
}
