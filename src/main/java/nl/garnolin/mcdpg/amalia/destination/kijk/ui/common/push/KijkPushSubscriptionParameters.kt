/*
 * Bundles the subscription lookup and click callbacks as plain lambdas, so UI code can use them
 * without holding a ViewModel.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class KijkPushSubscriptionParameters(
    val isSubscribed: (urn: String) -> Flow<Boolean>,
    val onSubscribeClick: (urn: String, isSubscribed: Boolean) -> Unit
) {
    companion object {

        /**
         * A default that emits false once and ignores clicks.
         */
        val EMPTY = KijkPushSubscriptionParameters(
            isSubscribed = { _ -> flowOf(false) },
            onSubscribeClick = { _, _ -> }
        )
    }
}
