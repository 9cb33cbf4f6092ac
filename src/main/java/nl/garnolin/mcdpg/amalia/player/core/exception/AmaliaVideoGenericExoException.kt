/*
 * Video error that keeps the base's default name and fatal code -3000.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

class AmaliaVideoGenericExoException : AmaliaVideoExoException()
