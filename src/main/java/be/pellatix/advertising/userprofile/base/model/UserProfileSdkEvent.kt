/*
 * Events the SDK emits; UserIdsUpdated carries a map of identifiers.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileSdkEvent {
    class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
}
