/*
 * Sealed fatal base for video errors, defaulting to name AmaliaVideoExoException and code -3000;
 * subclasses may override both.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

sealed class AmaliaVideoExoException(
    exceptionName: String = "AmaliaVideoExoException",
    errorCode: Int = -3_000
) : AmaliaException(exceptionName, errorCode, true)
