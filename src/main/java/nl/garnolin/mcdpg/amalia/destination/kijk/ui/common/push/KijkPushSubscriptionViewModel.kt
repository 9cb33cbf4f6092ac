/*
 * Contract for observing and toggling a push subscription keyed by a URN string.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push

import kotlinx.coroutines.flow.Flow

interface KijkPushSubscriptionViewModel {

    fun isSubscribed(urn: String): Flow<Boolean>

    fun onSubscribeClick(urn: String, isSubscribed: Boolean)
}
