package app.evnotix

/**
 * The score holds the raw combined text, while each team carries its split half.
 * detailUrl is nullable because it comes from a separate map keyed by id, not from the network
 * response.
 */
data class ScoreCard(
    val id: String,
    val detailUrl: String?,
    val timestamp: String,
    val score: String,
    val home: TeamInfo,
    val visitor: TeamInfo,
    val ongoing: Boolean,
    val tiebreaker: String
)
