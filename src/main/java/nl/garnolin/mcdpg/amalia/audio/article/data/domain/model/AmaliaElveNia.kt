/*
 * Holds one article's audio: its URL, duration, HTML description and premium flag, plus an
 * optional share link, image and disclaimer.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

public data class AmaliaElveNia(
	val articleUrn: String,
	val title: String,
	val audioUrl: String,
	val duration: Long,
	val descriptionHtml: String,
	val isPremium: Boolean,
	val shareUrl: String?,
	val imageUrl: String?,
	val disclaimer: AmaliaAudioPlayable.Disclaimer?
)
