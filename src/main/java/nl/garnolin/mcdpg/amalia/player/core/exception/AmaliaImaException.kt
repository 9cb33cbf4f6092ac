/*
 * Non-fatal error with fixed code -4000, shown through the generic error message.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

class AmaliaImaException : AmaliaException(
    exceptionName = "AmaliaImaException", errorCode = -4_000, isFatal = false
)
