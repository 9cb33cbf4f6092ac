/*
 * Sealed set of three video access levels, each a parcelable data class holding only contentId.
 * Free("a") and Subscribed("a") are unequal despite having the same id.
 */
package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * Video content by the access level it asks for: free, for signed-in users, or for subscribers.
 */
public sealed class MCDPGVideoAuthContent : MCDPGAuthContent {

    @Parcelize
    public data class Free(override val contentId: String) : MCDPGVideoAuthContent()

    @Parcelize
    public data class Authenticated(override val contentId: String) : MCDPGVideoAuthContent()

    @Parcelize
    public data class Subscribed(override val contentId: String) : MCDPGVideoAuthContent()
}
