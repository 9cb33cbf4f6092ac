/*
 * Parcelable video display settings that can be put into a Bundle. By default the interface is
 * shown and the thumbnail is fitted.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmaliaVideoConfig(
    val interfaceEnabled: Boolean = true,
    val thumbnailScale: AmaliaThumbnailScale = AmaliaThumbnailScale.FIT
) : Parcelable
