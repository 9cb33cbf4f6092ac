/*
 * Outcome of resolving an intent: a playable on success, or the exception on failure; sealed, so a
 * when over both cases is exhaustive.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

public sealed interface AmaliaElveNiaIntentResolveResult {
	public data class Success(val playable: AmaliaAudioPlayable) : AmaliaElveNiaIntentResolveResult
	public data class Failure(val exception: AmaliaException) : AmaliaElveNiaIntentResolveResult
}
