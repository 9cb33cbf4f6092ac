/*
 * Names three audio playback types, each tied to a fixed lowercase string id.
 */
package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AmaliaAudioPlaybackType(val id: String): Parcelable {
    Podcast("podcast"),
    Radio("radio"),
    Article("article"),
}
