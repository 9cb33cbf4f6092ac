package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; unlike AmaliaElveNia, imageUrl and shareUrl are
 * non-null.
 */
@Parcelize
public data class MCDPGElveNiaMetadata(
	val articleUrn: String,
	val title: String,
	val imageUrl: String,
	val shareUrl: String,
	val isPremium: Boolean
) : Parcelable
