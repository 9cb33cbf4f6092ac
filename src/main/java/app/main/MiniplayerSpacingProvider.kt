/*
 * Works out the bottom spacing, in dp, for a destination, based on whether the miniplayer is
 * showing. Both spacing values are computed once from resources when the object is built. Entering
 * the destination starts collecting the miniplayer visibility flow on the main scope, and each
 * emission replaces the inherited spacing. Exiting cancels that collection.
 */
package app.main

import android.content.res.Resources
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGGetMiniplayerVisibilityFlowUseCase

/**
 * The base class is given a starting spacing of 70. That value stays in effect until the first
 * visibility emission arrives after onEnterDestination.
 */
class MiniplayerSpacingProvider(
    resources: Resources
) : MCDPGDestinationSpacingProvider(AmaliaDestinationSpacing(70)) {

    /**
     * The use case is created on first use, when the destination is first entered, not when the
     * provider is built.
     */
    private val visibilityUseCaseLazy = lazy {
        MCDPGGetMiniplayerVisibilityFlowUseCase()
    }

    private val scope = MainScope()

    private var job: Job? = null

    /**
     * Sums the miniplayer height and the vertical spacing.
     */
    private var spacingDefault = resources.sumDimensionsDp(R.dimen.mcdpg_miniplayer_height, R.dimen.mcdpg_player_vertical_spacing)

    /**
     * Adds the miniplayer height a second time on top of the default sum.
     */
    private var spacingWithMiniplayer = resources.sumDimensionsDp(R.dimen.mcdpg_miniplayer_height, R.dimen.mcdpg_miniplayer_height, R.dimen.mcdpg_player_vertical_spacing)

    private fun Resources.sumDimensionsDp(vararg ids: Int): Int {
        var total = 0f
        for (id in ids) {
            total += getDimension(id)
        }
        // Adds the pixel values, then divides by density and truncates. For example, 130px + 33px
        // at density 2 gives 81.5, which becomes 81.
        return (total / displayMetrics.density).toInt()
    }

    override fun onEnterDestination() {
        super.onEnterDestination()
        job = scope.launch {
            // collectLatest lets each visibility value overwrite the previous spacing, so only the
            // most recent state counts.
            visibilityUseCaseLazy.value().collectLatest { isVisible: Boolean ->
                spacing = spacing.copy(if (isVisible) spacingWithMiniplayer else spacingDefault)
            }
        }
    }

    override fun onExitDestination() {
        super.onExitDestination()
        job?.cancel()
    }
}
