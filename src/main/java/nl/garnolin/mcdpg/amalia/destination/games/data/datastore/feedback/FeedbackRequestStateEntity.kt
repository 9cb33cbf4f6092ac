/*
 * Int codes persisted per state; renumbering them would misread values already stored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

public enum class FeedbackRequestStateEntity(public val value: Int) {
    Idle(0),
    ShouldShow(1),
    Shown(2),
}
