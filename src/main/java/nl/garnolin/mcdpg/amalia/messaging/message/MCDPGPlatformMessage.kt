package nl.garnolin.mcdpg.amalia.messaging.message

/**
 * Messages representing events that the platform needs to act on
 */
public sealed interface MCDPGPlatformMessage {
    /**
     * Messages for push subscription related events.
     */
    public sealed interface PushSubscription: MCDPGPlatformMessage {
        /**
         * Series related push subscription messages.
         */
        public sealed interface Series: PushSubscription {
            /**
             * Message for when a series is added to the push subscriptions.
             */
            public object Added: Series

            /**
             * Message for when a series is removed from the push subscriptions.
             */
            public object Removed: Series
        }
    }

    /**
     * Messages for episode bookmark events.
     */
    public sealed interface PodcastBookmark: MCDPGPlatformMessage {
        /**
         * Message for successfully adding an episode to the bookmarks.
         */
        public object AddSuccess: PodcastBookmark

        /**
         * Message for failure to add an episode to the bookmarks.
         */
        public object AddFailure: PodcastBookmark

        /**
         * Message for successfully removing an episode from the bookmarks.
         */
        public object RemoveSuccess: PodcastBookmark

        /**
         * Message for failure to remove an episode from the bookmarks.
         */
        public object RemoveFailure: PodcastBookmark

        /**
         * Message for failure to load the bookmarked episode.
         */
        public object LoadFailure: PodcastBookmark
    }

    /**
     * Messages for favourites events.
     */
    public sealed interface Favourite: MCDPGPlatformMessage {
        /**
         * Podcast destination series related favourite messages.
         */
        public sealed interface PodcastDestinationSeries: Favourite {
            /**
             * Message for when a series is added to the favourites.
             */
            public object Added: PodcastDestinationSeries

            /**
             * Message for when a series is removed from the favourites.
             */
            public object Removed: PodcastDestinationSeries
        }

        /**
         * Fullscreen audio player series related favourite messages.
         */
        public sealed interface FullscreenAudioPlayerSeries: Favourite {
            /**
             * Message for when a series is added to the favourites.
             */
            public object Added: FullscreenAudioPlayerSeries

            /**
             * Message for when a series is removed from the favourites.
             */
            public object Removed: FullscreenAudioPlayerSeries
        }
    }
}
