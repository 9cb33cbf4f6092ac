/*
 * Outcome of an McId lookup: the found id, or the raw error.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.mcid

sealed class MCDPGMcIdResult {
    data class Success(val id: String) : MCDPGMcIdResult()
    data class Failure(val error: Throwable) : MCDPGMcIdResult()
}
