/*
 * Pairs a playable with the session id under which its events are tracked.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal data class AudioTrackingSession(
    val playable: AmaliaAudioPlayable,
    val sessionId: String
)
