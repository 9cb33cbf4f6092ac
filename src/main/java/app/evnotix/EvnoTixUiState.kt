/*
 * UI state holding the score cards that EvnoTixViewModel publishes to its observers.
 */
package app.evnotix

data class EvnoTixUiState(
    val scoreCards: List<ScoreCard>
)
