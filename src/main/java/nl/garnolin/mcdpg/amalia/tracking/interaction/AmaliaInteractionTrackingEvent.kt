/*
 * Holds one interaction tracking event as a name, an origin and a string-to-string parameter map,
 * with nested constant groups for parameter keys and fixed values.
 * AmaliaInteractionTrackingEventBuilder writes these keys, and builders from the factory always
 * carry the tablet flag and scene.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Data representation of an Interaction Tracking event.
 *
 * @property name Name of the event
 * @property origin Origin of the event.
 * @property parameters Event specific parameters.
 */
public data class AmaliaInteractionTrackingEvent(
    public val name: AmaliaInteractionTrackingEventName,
    public val origin: AmaliaTrackingEventOrigin,
    public val parameters: HashMap<String, String>
) {
    /**
     * SCENE_DEFAULT is the scene the builder factory uses when none is given.
     */
    public object Default {
        public object Value {
            public const val SCREEN_NAME_VIDEO_OVERLAY: String = "video_overlay"
            public const val SCREEN_NAME_PODCAST_DESTINATION: String = "podcast_destination"

            /**
             * Default scene.
             */
            public const val SCENE_DEFAULT: String = "default"
        }

        public object Parameter {
            public const val SCREEN_NAME: String = "screen_name"
            /**
             * Holds the Boolean's toString text, true or false.
             */
            public const val IS_TABLET: String = "is_tablet"
            public const val PLAYER_SCENE: String = "scene"
        }
    }

    public object Content {
        public object Parameter {
            public const val CONTENT_ID: String = "content_id"
            public const val CONTENT_TYPE: String = "content_type"
        }
    }

    internal object Quality {
        internal object Parameter {
            const val QUALITY = "quality"
        }
    }

    internal object Share {
        internal object Parameter {
            /**
             * Same key text as Teaser TYPE, so on one builder whichever of the share or teaser
             * parameters is set later wins.
             */
            const val TYPE = "type"
        }
    }

    internal object Teaser {
        internal object Value {
            const val TYPE_PLAYER = "player"
            const val LIST_VIDEO_OVERLAY = "video overlay recommendations"
        }

        internal object Parameter {
            const val LIST = "list"
            const val TYPE = "type"
            const val CALL_TO_ACTION = "call_to_action"
            /**
             * Positions are stored as decimal text, so 3 becomes "3"; the list position and call
             * to action are set only when not null.
             */
            const val POSITION_ITEM_IN_LIST = "position"
            const val POSITION_LIST_IN_PAGE = "list_position"
            const val RECO_ID = "reco_id"
        }
    }
}
