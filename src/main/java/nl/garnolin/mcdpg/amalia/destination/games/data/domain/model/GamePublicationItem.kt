package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Summary form of a publication for listing, keyed by the same publicationId as GamePublication.
 * Unlike the full model it carries two icon sizes and player progress, but no URL, start
 * parameters or ad settings.
 */
internal data class GamePublicationItem(
    val publicationId: String,
    val name: String,
    val icon: Image,
    val largeIcon: Image,
    val spotlightCompletionText: String,
    val playerState: PlayerState,
    val isPremium: Boolean
) {

    /**
     * Represents the state of a player.
     */
    sealed interface PlayerState {

        /**
         * Represents a [PlayerState] where no state is tracked.
         */
        object Stateless : PlayerState

        /**
         * Stateful is sealed, so a `when` over it is exhaustive with Idle, Started and Completed.
         * Stateless is a sibling of Stateful, not an Idle, so code that checks for Stateful never
         * matches games without tracked state. Each of Started and Completed also has a variant
         * without text, so a display string may be absent even when the phase is known.
         */
        sealed interface Stateful : PlayerState {

            /**
             * Represents the state when the player has NOT started.
             */
            object Idle : Stateful

            /**
             * Represents the state when the player has started.
             */
            sealed interface Started : Stateful {

                /**
                 * Provides [startedText] to represent the progress of the player.
                 */
                data class Progress(
                    val startedText: String
                ) : Started

                /**
                 * Shows that the player has started, but it does not specify the progress.
                 */
                object WithoutProgress : Started
            }

            /**
             * Represents the state when the player is done.
             */
            sealed interface Completed : Stateful {

                /**
                 * Provides [completionText] to represent the score/result.
                 */
                data class Result(
                    val completionText: String
                ) : Completed

                /**
                 * Shows that the player is done, but it does not specify the result.
                 */
                object WithoutResult : Completed
            }
        }
    }
}
