/*
 * Defines the exception raised when a game genre with a given id cannot be found.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

class AmaliaGenreNotFoundException(id: String) : Exception("Game genre '$id' not found")
