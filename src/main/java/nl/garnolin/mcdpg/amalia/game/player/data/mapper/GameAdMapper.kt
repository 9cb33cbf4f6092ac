/*
 * Builds a game ad tag request from a game config, the module's privacy handler and its ad
 * tracking properties. toRequest takes game fields from the config, adds the consent values and
 * user identifiers, and uses the player session id the caller passes in.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.mapper

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.MCDPGGamePrivacyHandler
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

internal class GameAdMapper(private val module: AmaliaGamePlayerModule) {
    private val privacyHandler: MCDPGGamePrivacyHandler = module.privacyHandler
    /**
     * Each read calls the provider again, so toRequest calls it three times. The cast throws if
     * the provider returns any other type.
     */
    private val adProperties: MCDPGAdTrackingProperties
        get() = module.adPropertiesProvider.invoke() as MCDPGAdTrackingProperties


    public fun toRequest(playerSessionId: String, config: AmaliaGameConfig): GameAdTagRequest {
        val submissionId = config.meta.id
        val gameTitle = config.meta.title
        val dpgUrl = config.share.url
        val publisher = config.meta.publisher
        val dmoi = adProperties.dmoi

        // These values are read on every call, so each request reflects the privacy state at that
        // moment.
        val adFree = privacyHandler.adFree
        val tcf = privacyHandler.tcf

        val id = adProperties.advertisingId
        val dmpId = adProperties.dmpId

        // The share url becomes the request url and the publisher becomes the origin.
        return GameAdTagRequest(
            url = dpgUrl,
            dmoi = dmoi,
            origin = publisher,
            tcfString = tcf,
            playerSessionId = playerSessionId,
            adFree = adFree,
            game = GameAdTagRequest.Game(
                id = submissionId,
                title = gameTitle,
            ),
            user = GameAdTagRequest.User(
                advertisingId = id,
                dmpId = dmpId,
            ),
        )
    }
}
