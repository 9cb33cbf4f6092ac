/*
 * Tells whether the track sheet is hidden or listing subtitle or quality tracks; being Parcelable,
 * the state can be stored in a Bundle.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.track

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack

sealed interface VideoTrackSheetState : Parcelable {

    /**
     * Each subclass narrows tracks to its own track type, while Visible exposes them as a common
     * list.
     */
    sealed class Visible(open val tracks: List<AmaliaVideoTrack>) : VideoTrackSheetState {

        @Parcelize
        data class Subtitles(override val tracks: List<AmaliaVideoTrack.SubtitleTrack>) : Visible(tracks)

        @Parcelize
        data class Quality(override val tracks: List<AmaliaVideoTrack.VideoTrack>) : Visible(tracks)
    }

    @Parcelize
    data object Hidden : VideoTrackSheetState
}
