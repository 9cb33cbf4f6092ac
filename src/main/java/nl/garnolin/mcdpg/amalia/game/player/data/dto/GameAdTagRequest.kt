/*
 * Models an ad tag request for kotlinx.serialization, nesting Game and User objects; target and
 * playerPlaybackMode fall back to "android" and "fun" when not supplied.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class GameAdTagRequest(
    val url: String,
    val dmoi: String?,
    val origin: String,
    val tcfString: String?,
    val playerSessionId: String,
    val adFree: Boolean,
    val game: Game,
    val user: User,
    val target: String = "android",
    val playerPlaybackMode: String = "fun",
) {

    @Serializable
    data class Game(
        val id: String, val title: String,
    )

    /**
     * Both ids are nullable, so a user can be sent without either one.
     */
    @Serializable
    data class User(
        val advertisingId: String?,
        val dmpId: String?,
    )

}
