/*
 * Fatal audio error with fixed code -12000, produced by the network mapper for audio HTTP 403 or
 * 451 responses.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

class AmaliaAudioGeoException : AmaliaException(
    exceptionName = "AmaliaAudioGeoException", errorCode = -12_000, isFatal = true
)
