/*
 * Lists the keys for items that are shown only once.
 */
package nl.garnolin.mcdpg.amalia.one.time.model

enum class OneTimeKey {
    VIDEO_FEEDBACK_DIALOG,
    TEST
}
