/*
 * Two kinds of push overview row.
 */
package app.elvetor

/** Where a row of the push overview leads: the news channels, or the tags of one namespace. */
enum class NotificationCategory {
    NOTIFICATIONS_NEWS,
    NOTIFICATIONS_TAG_NAMESPACE,
}
