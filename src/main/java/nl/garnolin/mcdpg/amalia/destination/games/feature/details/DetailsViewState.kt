/*
 * Immutable state for the game details screen: Details is either Loading or Ready, two flags
 * control whether the feedback request and push-subscribed dialogs show, and error defaults to
 * null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

internal data class DetailsViewState(
    val details: Details,
    val isFeedbackRequestVisible: Boolean,
    val isPushSubscribedDialogVisible: Boolean,
    val error: Throwable? = null
) {

    sealed interface Details {

        object Loading : Details

        data class Ready(
            val info: GameInformation,
            val variantItems: List<GameVariant>,
            val selectedVariantIndex: Int,
            val pushState: PushState
        ) : Details {

            enum class PushState {
                Subscribed,
                Unsubscribed,
                Disabled,
                Loading
            }
        }
    }
}
