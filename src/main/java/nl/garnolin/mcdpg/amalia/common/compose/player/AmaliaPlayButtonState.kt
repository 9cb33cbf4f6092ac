/*
 * Models the play button's states as a parcelable sealed interface, so it can be saved in a Bundle
 * and matched exhaustively.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface AmaliaPlayButtonState : Parcelable {
    @Parcelize data object Idle : AmaliaPlayButtonState
    /**
     * Only Playing carries data, and canPause defaults to true.
     */
    @Parcelize data class Playing(val canPause: Boolean = true) : AmaliaPlayButtonState
    @Parcelize data object Loading : AmaliaPlayButtonState
    @Parcelize data object Replay : AmaliaPlayButtonState
}
