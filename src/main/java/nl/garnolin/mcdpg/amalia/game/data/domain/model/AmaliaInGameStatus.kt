package nl.garnolin.mcdpg.amalia.game.data.domain.model

/**
 * Status of a game during its gameplay session.
 */
enum class AmaliaInGameStatus {
    /**
     * Started comes before Completed within one gameplay session.
     */
    Started,
    Completed
}
