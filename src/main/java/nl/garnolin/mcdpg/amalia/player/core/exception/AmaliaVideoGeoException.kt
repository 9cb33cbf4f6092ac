/*
 * Fatal video error with fixed code -2000, produced for video HTTP 403 or 451 responses.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

class AmaliaVideoGeoException : AmaliaException(
    exceptionName = "AmaliaVideoGeoException", errorCode = -2_000, isFatal = true
)
