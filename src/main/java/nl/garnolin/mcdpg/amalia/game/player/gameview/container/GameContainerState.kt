package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import java.util.UUID

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig

/**
 * Describes the display state of a `GameContainer`: gameplay, preroll and midroll ads,
 * and completion.
 *
 * States are grouped into [Active] and [Inactive].
 */
internal sealed interface GameContainerState {

    /**
     * Contains a state which is considered active: the game content is currently being shown.
     *
     * The active states are as follows:
     *
     * - [Playing]: The default active state.
     * - [LegacyCompleted]: The legacy completion state.
     * - [Midroll]: Entered when a midroll ad is requested.
     */
    public sealed interface Active : GameContainerState {

        /**
         * A [Active] state representing the default state when a game is shown and being played.
         */
        public data object Playing : Active

        /**
         *  The legacy value for [AmaliaGameConfig.completedSuccess].
         *
         * @property completedSuccess Configuration describing the visuals and
         * call-to-action shown when the game completes successfully.
         */
        public data class LegacyCompleted(public val completedSuccess: AmaliaGameConfig.CompletedSuccessData) : Active

        /**
         * Represents the state while a midroll ad is shown.
         */
        public data class Midroll(public val key: String = UUID.randomUUID().toString()) : Active
    }

    /**
     * State in which the game content is not yet active.
     *
     * The inactive states are as follows:
     *
     * - [Preroll]: Displayed before the game content when prerolls are enabled.
     */
    public sealed interface Inactive : GameContainerState {

        /**
         * Represents the initial `GameContainerState` when preroll ads are enabled.
         *
         * The game is in this state until the Preroll ad has completed or failed.
         *
         * @param key Internal key used to stabilize Composition.
         */
        public data class Preroll(public val key: String = UUID.randomUUID().toString()) : Inactive
    }
}
