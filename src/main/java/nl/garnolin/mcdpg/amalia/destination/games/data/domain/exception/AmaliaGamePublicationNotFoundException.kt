package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

/**
 * Exception thrown when an Amalia game publication cannot be found.
 *
 * @param id The identifier of the game that could not be found.
 * @see AmaliaGamePublicationGoneException for when the game is no longer available.
 */
class AmaliaGamePublicationNotFoundException(
    id: String,
) : IllegalStateException(
        "Game publication '$id' not found"
    )
