/*
 * Converts one track of a Media3 Tracks.Group into an AmaliaVideoTrack, either a subtitle or a
 * video entry, and derives a display name from its Format. A subtitle track's selection comes from
 * the group's own selection flag. A video track counts as selected when its format id matches the
 * format currently being played.
 */
package nl.garnolin.mcdpg.amalia.player.video.mapper

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack

internal class VideoTrackMapper {

    fun mapToSubtitleTrack(
        index: Int,
        group: Tracks.Group
    ): AmaliaVideoTrack.SubtitleTrack {
        val subtitleFormat = group.getTrackFormat(index)

        @Suppress("UnstableApiUsage")
        val mediaTrackGroup = group.mediaTrackGroup
        val subtitleName = subtitleFormat.getSubtitleName()
        // A track without a language tag gets an empty locale instead of null.
        val languageCode = subtitleFormat.language ?: ""
        val isSelected = group.isTrackSelected(index)

        return AmaliaVideoTrack.SubtitleTrack(
            index = index,
            name = subtitleName,
            format = subtitleFormat,
            group = mediaTrackGroup,
            isSelected = isSelected,
            locale = languageCode
        )
    }

    fun mapToVideoTrack(
        index: Int,
        group: Tracks.Group,
        currentVideoFormat: Format?
    ): AmaliaVideoTrack.VideoTrack {
        val videoFormat = group.getTrackFormat(index)

        @Suppress("UnstableApiUsage")
        val mediaTrackGroup = group.mediaTrackGroup
        val qualityName = videoFormat.getQualityName()
        // Format reports an unknown bitrate as Format.NO_VALUE (-1), and that value carries over
        // unchanged after widening to Long.
        val bitrate = videoFormat.bitrate.toLong()
        // Matching by Format id compares against the format actually being rendered rather than
        // relying on group.isTrackSelected.
        val isSelected = videoFormat.id == currentVideoFormat?.id

        return AmaliaVideoTrack.VideoTrack(
            index = index,
            name = qualityName,
            format = videoFormat,
            group = mediaTrackGroup,
            isSelected = isSelected,
            bitrate = bitrate
        )
    }

    private fun Format.getSubtitleName(): String {
        val languageName = label
        // For example, the label "English" on a CEA-608 track gives "English CC". A non-caption
        // track with no label gets an empty name.
        return if (isClosedCaptions()) "$languageName $CC_POSTFIX" else languageName ?: ""
    }

    private fun Format.isClosedCaptions(): Boolean {
        // Only these three CEA MIME types count as closed captions; every other subtitle format is
        // named by its label alone.
        return sampleMimeType == MimeTypes.APPLICATION_CEA608
            || sampleMimeType == MimeTypes.APPLICATION_CEA708
            || sampleMimeType == MimeTypes.APPLICATION_MP4CEA608
    }

    private fun Format.getQualityName(): String {
        // For example, a height of 720 gives "720p".
        return "${height}$P_POSTFIX"
    }

    companion object {
        private const val CC_POSTFIX = "CC"
        private const val P_POSTFIX = "p"
    }
}
