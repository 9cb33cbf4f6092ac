/*
 * Fatal audio error with fixed code -11000, produced by the network mapper when an audio request
 * fails with a network error.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

class AmaliaAudioNetworkException : AmaliaException(
    exceptionName = "AmaliaAudioNetworkException", errorCode = -11_000, isFatal = true
)
