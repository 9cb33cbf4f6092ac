package nl.garnolin.mcdpg.amalia.video.ui.common.track

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.PreviewVideoTrackItem

// Preview content: the quality sheet filled with ten sample track items.
internal val videoTrackSheetPreview: @Composable () -> Unit = {
    VideoTrackSheetContent("Quality", List(10) { PreviewVideoTrackItem })
}
