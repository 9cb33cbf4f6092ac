/*
 * Starts the video recommendations screen by building its intent from the production id, the ad
 * tracking properties, an optional user id and an autoplay flag.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations

import android.content.Context
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsActivity

object MCDPGVideoRecommendationsLauncher {
    /**
     * Autoplay defaults to on and userId to null, and both are forwarded unchanged.
     */
    fun launch(
        context: Context,
        productionId: String,
        adProperties: MCDPGAdTrackingProperties,
        userId: String? = null,
        autoplayEnabled: Boolean = true,
    ) {
        context.startActivity(
            VideoRecommendationsActivity.createIntent(
                context = context,
                productionId = productionId,
                adProperties = adProperties,
                userId = userId,
                autoplayEnabled = autoplayEnabled,
            ),
        )
    }
}
