/*
 * Defines the exception raised when a game with a given id cannot be found.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

class AmaliaGameNotFoundException(id: String) : Exception("Game '$id' not found")
