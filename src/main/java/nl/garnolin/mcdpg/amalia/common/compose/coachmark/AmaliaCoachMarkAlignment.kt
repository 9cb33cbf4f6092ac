/*
 * Enum of the four placements a coach mark balloon can take.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Side of the anchor the coach mark balloon is shown on.
 */
public enum class AmaliaCoachMarkAlignment {
    Top,
    Bottom,
    Start,
    End,
}
