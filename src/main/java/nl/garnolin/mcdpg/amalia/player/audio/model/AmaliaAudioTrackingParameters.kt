/*
 * Pairs a starting method with a playback mode as one Parcelable value, generated through
 * @Parcelize.
 */
package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmaliaAudioTrackingParameters(val startingMethod: StartingMethod, val playerPlaybackMode: MCDPGAudioPlayerPlaybackMode): Parcelable {
  enum class StartingMethod {
    ClickToPlay,
    AutoPlayNext
  }
}
