package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

/**
 * Exception thrown when an Amalia game publication is gone.
 *
 * @param id The identifier of the unavailable game.
 * @param dialogData Dialog content to show the user.
 * @see AmaliaGamePublicationNotFoundException for when the game was not found.
 */
data class AmaliaGamePublicationGoneException(
    val id: String,
    val dialogData: DialogData,
) :
    IllegalStateException(
        "Game publication '$id' gone"
    ) {
    /**
     * Dialog content carried with the exception; as a data class, equality compares title, message
     * and cta.
     */
    data class DialogData(
        val title: String,
        val message: String,
        val cta: String,
    )
}
