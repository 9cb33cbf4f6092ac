/*
 * Models events sent to the game view as one sealed, serializable hierarchy, where each subtype's
 * SerialName is the discriminator that identifies it. Simple signals are objects, while
 * AdBreakEnded and HostInfo carry small payloads. InitGame takes the flattened action-data route,
 * supplying an action key and a JSON payload instead.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.FlattenedActionDataSerializable

@Serializable
internal sealed interface TransmittableGameEvent {

    /**
     * Objects have no fields, so they encode to their discriminator alone.
     */
    @Serializable
    @SerialName("ISAPP")
    object SetIsApp : TransmittableGameEvent

    @Serializable
    @SerialName("PGSDKVERSIONREQUEST")
    object RequestPgsdkVersion : TransmittableGameEvent

    @Serializable
    @SerialName("ADBREAKENDED")
    data class AdBreakEnded(
        val type: Type
    ) : TransmittableGameEvent {
        /**
         * Values encode under their hyphenated serial names, e.g. RewardGranted becomes
         * "reward-granted".
         */
        @Serializable
        internal enum class Type {
            @SerialName("reward-granted")
            RewardGranted,

            @SerialName("reward-rejected")
            RewardRejected
        }
    }

    @Serializable
    @SerialName("HOSTINFO")
    data class HostInfo(
        val isDarkMode: Boolean,
        val platform: Platform = Platform.App
    ) : TransmittableGameEvent {
        /**
         * App is the only value and the default, so callers of HostInfo need only give isDarkMode.
         */
        @Serializable
        internal enum class Platform {
            App
        }
    }

    // Not part of the sealed serializer; sent as flattened action data with the start params as payload.
    data class InitGame(
        val startParams: JsonObject
    ) : FlattenedActionDataSerializable(), TransmittableGameEvent {

        override val actionKey: String = "INVOKESTARTPARAMS"
        /**
         * The start params are handed over unchanged as the payload.
         */
        override val jsonData: JsonObject = startParams
    }
}
