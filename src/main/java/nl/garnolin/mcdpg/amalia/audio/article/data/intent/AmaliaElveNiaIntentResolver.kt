/*
 * Turns an intent into a playable by fetching the article's audio by the intent's id. A successful
 * fetch is mapped together with the intent's queue id and tracking parameters. A failed fetch has
 * its error converted to an exception typed as Audio.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.intent

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class AmaliaElveNiaIntentResolver(
	private val repository: AmaliaElveNiaRepository,
	private val mapper: AmaliaElveNiaMapper,
	private val exceptionMapper: AmaliaNetworkExceptionMapper
) {
	/**
	 * Suspends while the repository fetches; a Failure from the fetch comes back as a Failure
	 * value rather than being rethrown.
	 */
	public suspend fun resolve(intent: AmaliaElveNiaIntent): AmaliaElveNiaIntentResolveResult {
		return when (val result = repository.fetchElveNiaFromMcId(intent.id)) {
			is AmaliaResult.Failure -> {
				AmaliaElveNiaIntentResolveResult.Failure(
					exceptionMapper.toAmaliaException(
						result.e,
						AmaliaNetworkExceptionMapper.Type.Audio
					)
				)
			}

			is AmaliaResult.Success -> {
				AmaliaElveNiaIntentResolveResult.Success(
					mapper.toPlayable(
						result.value,
						intent.queueId,
						intent.trackingParameters
					)
				)
			}
		}
	}
}
