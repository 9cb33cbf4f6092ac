/*
 * Fatal video error that overrides the base's default name and -3000 code with its own name and
 * -3007.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

class AmaliaVideoHttpNotFoundExoException : AmaliaVideoExoException(
    exceptionName = "AmaliaVideoHttpNotFoundExoException", errorCode = -3_007
)
