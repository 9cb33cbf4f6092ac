/*
 * Builds the player's ad tracking properties from the user ids map. Only two entries are copied
 * over.
 */
package app.main

import app.userprofile.UserProfileManager
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

/**
 * The ad-targeting ids handed to the media SDK's video player, taken from the user profile SDK's
 * id manager (missing ids stay null; the Cxense segments and DMP id are none of its id types).
 */
object AdTrackingProvider {

    /**
     * Callable as AdTrackingProvider(); it reads the ids map again each time and builds a new
     * object.
     */
    operator fun invoke(): MCDPGAdTrackingProperties {
        val ids = UserProfileManager.getUserIds()
        return MCDPGAdTrackingProperties(
            advertisingId = ids["advertising_id"]?.toString(),
            cxsenseSeg = null,
            cxsenseSegM = null,
            dmpId = null,
            dmoi = ids["dmoi"]?.toString(),
        )
    }

    /**
     * Returns exactly what invoke() returns.
     */
    fun getCxenseId(): MCDPGAdTrackingProperties = invoke()
}
