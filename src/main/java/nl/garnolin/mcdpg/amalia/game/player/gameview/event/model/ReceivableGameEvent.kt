/*
 * Models the messages a game sends to the player view as one sealed type, so kotlinx.serialization
 * can decode them polymorphically, choosing the subclass by the discriminator string in each
 * @SerialName. Objects stand for signals with no payload, and data classes carry their fields.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed interface ReceivableGameEvent {
    @Serializable
    @SerialName("GAMESTARTED")
    public object GameStarted : ReceivableGameEvent

    @Serializable
    @SerialName("GAMECOMPLETED")
    public object Completed : ReceivableGameEvent

    /**
     * rank defaults to null, so a message without it still decodes, while value and unit are
     * required.
     */
    @Serializable
    @SerialName("GAMEPROGRESS")
    public data class GameProgress(
        val value: String,
        val unit: String,
        val rank: String? = null
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMERESULT")
    public data class GameResult(
        val value: String,
        val unit: String,
        val rank: String? = null
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMEREFRESH")
    public object Refresh : ReceivableGameEvent

    @Serializable
    @SerialName("PGSDKVERSIONRESPONSE")
    public data class PgsdkVersionResponse(
        val pgsdkVersion: String
    ) : ReceivableGameEvent {
        /**
         * Built from pgsdkVersion once, when the instance is created.
         */
        public val version: PgsdkVersion = PgsdkVersion.Version(pgsdkVersion)
    }

    @Serializable
    @SerialName("GAMEADBREAK")
    public data class StartAdBreak(
        val type: String
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GOTOARTICLE")
    public data class GoToArticle(
        val url: String
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMESHARE")
    public data class LegacyShare(
        val text: String
    ) : ReceivableGameEvent

    /**
     * Unlike LegacyShare, this adds a config map; config has no default, so a message lacking it
     * fails to decode.
     */
    @Serializable
    @SerialName("SHARE")
    public data class Share(
        val text: String,
        val config: Map<String, String>
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("OPENLINK")
    public data class OpenLink(
        val url: String
    ) : ReceivableGameEvent

    // Not serializable, so it is left out of the sealed serializer's subclasses
    public object Unknown : ReceivableGameEvent
}
