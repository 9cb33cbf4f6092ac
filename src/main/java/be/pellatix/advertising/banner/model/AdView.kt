/*
 * Holds optional padding, minimum height and default height for an ad view, each null when
 * omitted.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AdView(
    val padding: Padding? = null,
    val minimumHeight: Float? = null,
    val defaultHeight: Float? = null
) : Parcelable
