/*
 * Holds the ad tag URL decoded from the JSON field named url.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class GameAdTagUrlResponse(
    @SerialName("url")
    val url: String
)
