/*
 * Two my-list actions, each tied to a fixed analytics string.
 */
package app.readlater

/** What happened to an item of my list; [key] is the tracked event name. */
enum class AnalyticsAction(val key: String) {
    ADD("my_list_add"),
    REMOVE("my_list_remove"),
}
