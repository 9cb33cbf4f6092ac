/*
 * Fatal audio playback error with fixed code -13000, shown with the audio playback message.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

class AmaliaAudioExoException : AmaliaException(
    exceptionName = "AmaliaAudioExoException", errorCode = -13_000, isFatal = true
)
