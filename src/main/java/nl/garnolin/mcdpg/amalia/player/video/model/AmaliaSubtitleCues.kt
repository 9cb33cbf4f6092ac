package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import androidx.media3.common.text.Cue
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import nl.garnolin.mcdpg.amalia.player.video.parcelize.CueParceler

/**
 * A class that holds a list of cues (subtitles) that need to be over layed on top of the video on a specific timestamp.
 *
 * @property cues a list of Cue objects.
 */
@Parcelize
@TypeParceler<Cue, CueParceler>
/**
 * Cue is not Parcelable itself, so CueParceler writes each cue when this list crosses a Parcel
 * boundary.
 */
data class AmaliaSubtitleCues(val cues: List<Cue>) : Parcelable
