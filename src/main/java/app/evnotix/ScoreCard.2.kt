package app.evnotix

/**
 * The score holds the raw combined text, while each team carries its split half.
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
