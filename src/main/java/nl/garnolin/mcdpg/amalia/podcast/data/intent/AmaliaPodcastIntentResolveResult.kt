/*
 * Outcome of resolving a podcast intent: either a ready audio playable or an Amalia exception to
 * report.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Result of a resolve operation by [AmaliaPodcastIntentResolver].
 *
 */
sealed interface AmaliaPodcastIntentResolveResult {
    data class Success(val playable: AmaliaAudioPlayable) : AmaliaPodcastIntentResolveResult
    /**
     * Sealed, so a when over these two cases needs no else branch.
     */
    data class Failure(val exception: AmaliaException) : AmaliaPodcastIntentResolveResult
}
