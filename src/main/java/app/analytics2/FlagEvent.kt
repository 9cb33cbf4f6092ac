/*
 * Sealed, so a when over it is exhaustive; Flagged is a single shared instance.
 */
package app.analytics2

/** What the article screen reports about flagging a comment. */
sealed interface FlagEvent {
    data object Flagged : FlagEvent
}
