/*
 * Serialization matches the lowercase entry names to the payload strings, so renaming an entry
 * stops that value from decoding.
 */
package state

import kotlinx.serialization.Serializable

/**
 * Video playback states a native ad control (mute, play/pause, countdown) can be shown in;
 * the names are the values of the "showOn" lists in the ad's layout payload.
 */
@Serializable
enum class ShowOnState {
    initial,
    playing,
    paused,
    interacted,
    completed,
    failed,
}
