/*
 * These are the four categories that updateOptIn takes together with a tag id.
 */
package tagpush

/**
 * The kind of tag a push subscription belongs to; its name is stored with the subscription.
 */
enum class TagCategory {
    AUDIO,
    VIDEO,
    GAMES,
    REGION,
}
