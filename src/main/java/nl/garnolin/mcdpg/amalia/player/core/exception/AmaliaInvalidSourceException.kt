/*
 * Fatal error with fixed code -30000, presented to users with the generic error message.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

class AmaliaInvalidSourceException : AmaliaException(
    exceptionName = "AmaliaInvalidSourceException", errorCode = -30_000, isFatal = true
)
