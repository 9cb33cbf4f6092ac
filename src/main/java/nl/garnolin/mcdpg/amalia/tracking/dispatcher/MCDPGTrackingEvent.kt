/*
 * Describes one tracking event as a name, a non-null parameter map and a type from the Audio,
 * Video or Game enum family. Each family puts its own prefix in fullName, and the Type companion
 * collects every constant into one list.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import kotlin.enums.EnumEntries

public data class MCDPGTrackingEvent(
    val name: String,
    val parameters: Map<String, Any>,
    val type: Type,
) {
    /**
     * Each enum's built-in name property satisfies name, so implementers only add fullName.
     */
    public interface Type {
        public val name: String
        public val fullName: String


        public enum class Audio : Type {
            Ui,
            Car,
            Destination,
            Player,
            ;

            /**
             * Audio.Destination and Game.Destination share a name, but their fullNames differ.
             */
            override val fullName: String = "Audio.$name"
        }

        public enum class Video : Type {
            Destination,
            Player,
            Interaction,
            ;

            override val fullName: String = "Video.$name"
        }

        public enum class Game : Type {
            Destination,
            Legacy,
            ;

            override val fullName: String = "Game.$name"
        }

        public companion object {
            public val allVideo: EnumEntries<Video> = Video.entries
            public val allAudio: EnumEntries<Audio> = Audio.entries
            public val allGame: EnumEntries<Game> = Game.entries

            /**
             * Ordered audio, then game, then video: 9 entries in all.
             */
            public val all: List<Type> = allAudio + allGame + allVideo
        }
    }

    public companion object {
        public fun create(name: String, parameters: Map<String, Any>, type: Type): MCDPGTrackingEvent =
            MCDPGTrackingEvent(
                name = name,
                parameters = parameters,
                type = type,
            )
    }
}
