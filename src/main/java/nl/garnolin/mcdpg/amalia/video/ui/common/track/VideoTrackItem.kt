/*
 * One row of a track sheet: label, current-choice flag and tap action.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.track

internal data class VideoTrackItem(
    val title: String,
    val selected: Boolean,
    val onClick: () -> Unit,
)
