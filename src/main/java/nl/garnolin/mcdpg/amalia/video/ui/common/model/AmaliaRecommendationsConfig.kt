/*
 * Models recommendations as either switched off or switched on, with no other state.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

internal sealed interface AmaliaRecommendationsConfig {
    data object Disabled : AmaliaRecommendationsConfig
    /**
     * Holds the callback that receives the AmaliaVideoProduction behind a recommendation click.
     */
    data class Enabled(
        val onRecommendationClick: (AmaliaVideoProduction) -> Unit
    ) : AmaliaRecommendationsConfig
}
