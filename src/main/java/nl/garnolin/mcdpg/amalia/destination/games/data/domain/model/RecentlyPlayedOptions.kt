package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Wraps recently played options in a read-only List, not an ImmutableList.
 */
data class RecentlyPlayedOptions(
    val options: List<RecentlyPlayedOptionItem>,
)
