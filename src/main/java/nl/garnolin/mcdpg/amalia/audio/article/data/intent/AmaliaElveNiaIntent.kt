/*
 * Asks for an article's audio by id, with an optional queue id and tracking parameters; Parcelable
 * so it can travel in a Bundle.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters

@Parcelize
public data class AmaliaElveNiaIntent(
	public val id: String,
	public val queueId: String?,
	public val trackingParameters: AmaliaAudioTrackingParameters
) : Parcelable
