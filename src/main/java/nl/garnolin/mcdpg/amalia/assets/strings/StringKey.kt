/*
 * Defines a closed, nested set of typed keys for user-facing text, grouped by area (common UI,
 * car, destinations, game player, media, video). Every key reaches StringKey through its chain of
 * sealed supertypes, so a `when` over StringKey or any subgroup can be exhaustive. Keys with no
 * inputs are singleton objects. Keys that need values are data classes carrying them, as numbers
 * or as strings that are already formatted. Equality follows the key type and its fields, so two
 * keys match only when both agree.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Because this interface is sealed, every implementation must sit in this module and package,
 * which lets the compiler check `when` branches for completeness.
 */
sealed interface StringKey {
    sealed interface Common : StringKey {
        /**
         * Keys declared as `data object` print their simple name from toString, for example
         * "Generic", while the plain `object` keys elsewhere print the class name with a hash
         * code.
         */
        sealed interface Error : Common {
            data object Generic : Error
            data object VideoNotAvailable : Error
            data object VideoNotFound : Error
            data object AudioEpisodePlayback : Error
            data object NetworkShort : Error
            data object NetworkLong : Error
            data object Geoblock : Error
        }

        /**
         * Labels carry no arguments, so each one is a single shared instance compared by identity.
         */
        sealed interface Label : Common {
            data object Disabled : Label
            data object GoBack : Label
            data object MoreInfo : Label
            data object Understood : Label
            data object Retry : Label
            data object Confirm : Label
            data object Hours : Label
            data object Minutes : Label
            data object Seconds : Label
            data object Days : Label
            data object TryAgain : Label
        }

        /**
         * Unlike its siblings, Date is an enum, so its keys also have name and ordinal (Today is
         * 0, Yesterday is 1) and can be listed through entries.
         */
        enum class Date : Common {
            Today,
            Yesterday,
        }

        /**
         * Mixes fixed objects with data classes that carry values; nested groups such as Favorite
         * and Bookmark still count as ContentDescription and Common through their supertypes.
         */
        sealed interface ContentDescription : Common {
            object Menu : ContentDescription
            sealed interface Favorite : ContentDescription {
                object Add : Favorite
                object Remove : Favorite
                object IsFavorited : Favorite
                object IsNotFavorited : Favorite
            }

            sealed interface Bookmark : ContentDescription {
                object IsBookmarked : Bookmark
                object IsNotBookmarked : Bookmark
                object Add : Bookmark
                object Remove : Bookmark
            }

            sealed interface Duration : ContentDescription {
                /**
                 * The unit lives in the type, not the value, so Minutes(5) and Seconds(5) are
                 * unequal keys even though both hold 5.
                 */
                data class Seconds(val value: Int) : Duration
                data class Minutes(val value: Int) : Duration
                data class Hours(val value: Int) : Duration
                data class Days(val value: Int) : Duration
            }

            object Close : ContentDescription
            object Back : ContentDescription
            object OpenEpisodeList : ContentDescription
            object Feedback : ContentDescription
            object Loading : ContentDescription
            object Settings : ContentDescription
            object Reload : ContentDescription
            object Drag : ContentDescription
            object Options : ContentDescription
            object Share : ContentDescription
            object Premium : ContentDescription
            object Watch : ContentDescription
            object OpenQueue : ContentDescription

            /**
             * Follow offers only Add and Remove, with no state keys like those Favorite and
             * Bookmark have.
             */
            sealed interface Follow : ContentDescription {
                object Add : Follow

                object Remove : Follow
            }

            /**
             * Each action is its own fixed key; Rewind10s and Forward10s put their step size in
             * the type and take no value.
             */
            sealed interface MediaAction : ContentDescription {
                object Stop : MediaAction
                object FullscreenEnter : MediaAction
                object FullscreenExit : MediaAction
                object Pause : MediaAction
                object Play : MediaAction
                object PipMode : MediaAction
                object VolumeOn : MediaAction
                object VolumeOff : MediaAction
                object SubtitlesOn : MediaAction
                object SubtitlesOff : MediaAction
                object Replay : MediaAction
                object Rewind10s : MediaAction
                object Forward10s : MediaAction
                object ChangeSpeed : MediaAction
                object OpenAudioPlayer : MediaAction
            }

            sealed interface Player : ContentDescription {
                object ShowControls : Player
                object HideControls : Player
            }

            sealed interface MediaState : ContentDescription {
                object Playing : MediaState
                object Paused : MediaState
            }

            /**
             * Takes text that is already formatted rather than a number, so equality is plain
             * string equality: Speed("1.0") and Speed("1") are different keys.
             */
            data class Speed(val value: String) : ContentDescription
            /**
             * Both positions arrive as preformatted strings; the key keeps them as they are and
             * does no arithmetic on them.
             */
            data class Progress(val current: String, val total: String) : ContentDescription
            data class RemainingDuration(val formattedDuration: String) : ContentDescription
            object VideoPlayer : ContentDescription
        }
    }

    /**
     * Car keys are split into tabs, headers, metadata and errors. Only MediaMetadata.EpisodeCount
     * carries a value.
     */
    sealed interface Car : StringKey {
        sealed interface Tab : Car {
            object RecentlyPlayed : Tab
            object Home : Tab
            object Radio : Tab
        }

        sealed interface Header : Car {
            object Featured : Header
            object Podcasts : Header
        }

        sealed interface MediaMetadata : Car {
            object NewEpisodes : MediaMetadata
            object RadioAdbreak : MediaMetadata
            data class EpisodeCount(val count: Int) : MediaMetadata
        }

        sealed interface Error : Car {
            object Default : Error
            object Network : Error
        }
    }

    /**
     * Groups keys by destination. The nested Kijk.Common, Podcast.Common and Destination.Common
     * are separate types from the top-level StringKey.Common, and inside these scopes the bare
     * name Common resolves to the nearest enclosing one.
     */
    sealed interface Destination : StringKey {
        sealed interface Kijk : Destination {
            sealed interface Error : Kijk {
                data object PageNotFound : Error
                data object PlaylistNotFound : Error
                data object ShowNotFound : Error
            }

            sealed interface Common : Kijk {
                data object ReadMore : Common
                data object Notifications : Common
            }

            sealed interface Home : Kijk {
                sealed interface FeedbackDialog : Home {
                    data object Title : FeedbackDialog
                    data object Cta : FeedbackDialog
                    data object Body : FeedbackDialog
                }

                data object PageTitle : Home
                data object FavouriteShows : Home
            }

            /**
             * Only the WithinMinutes and WithinHours variants hold numbers (Long); every other
             * Live key takes date or time text that is already formatted.
             */
            sealed interface Live : Kijk {
                data class Upcoming(
                    val date: String,
                    val time: String,
                ) : Live

                data class Today(
                    val time: String,
                ) : Live

                /**
                 * Singular or plural is chosen by the type, not by the value, so the code that
                 * builds the key must pick the variant that fits its count.
                 */
                sealed interface WithinMinutes : Live {
                    data class Plural(val minutes: Long) : WithinMinutes

                    data class Singular(val minute: Long) : WithinMinutes
                }

                /**
                 * Six variants cover each singular or plural pairing of hours and minutes. Nothing
                 * checks the values against the name, so one hour and five minutes fits
                 * SingularHourPluralMinute(1, 5).
                 */
                sealed interface WithinHours : Live {
                    data class PluralHour(val hours: Long) : WithinHours

                    data class SingularHour(val hour: Long) : WithinHours

                    data class PluralHourPluralMinute(val hours: Long, val minutes: Long) :
                        WithinHours

                    data class PluralHourSingularMinute(val hours: Long, val minute: Long) :
                        WithinHours

                    data class SingularHourPluralMinute(val hour: Long, val minutes: Long) :
                        WithinHours

                    data class SingularHourSingularMinute(val hour: Long, val minute: Long) :
                        WithinHours
                }

                data class ActiveToday(
                    val time: String,
                ) : Live

                data class ActiveRecently(
                    val dateTime: String,
                ) : Live

                data class Tomorrow(
                    val time: String,
                ) : Live

                data class Past(
                    val dateTime: String,
                ) : Live
            }

            sealed interface LiveSport : Kijk {
                data object UpcomingEvent : LiveSport
            }
        }

        sealed interface Game : Destination {
            sealed interface Progress : Game {
                sealed interface Points : Result {
                    data class Singular(val point: String) : Points
                    data class Plural(val points: String) : Points
                }

                sealed interface Attempts : Result {
                    data class Singular(val attempt: String) : Attempts
                    data class Plural(val attempts: String) : Attempts
                }

                data class TimeInMMSS(val mmss: String) : Result
                data class Rank(val rank: String) : Result
            }

            /**
             * Points and Attempts are split into Singular and Plural like the Live keys, but their
             * counts arrive as strings. TimeInMMSS and Rank also take text.
             */
            sealed interface Result : Game {
                sealed interface Points : Result {
                    data class Singular(val point: String) : Points
                    data class Plural(val points: String) : Points
                }

                sealed interface Attempts : Result {
                    data class Singular(val attempt: String) : Attempts
                    data class Plural(val attempts: String) : Attempts
                }

                data class TimeInMMSS(val mmss: String) : Result
                data class Rank(val rank: String) : Result
            }

            /**
             * Five fixed keys for a single dialog, from its title through the report action and
             * its confirmation to the opt-out choice.
             */
            sealed interface GameStuckDialog : Game {
                object Title : GameStuckDialog
                object Message : GameStuckDialog
                object Report : GameStuckDialog
                object ReportConfirmation : GameStuckDialog
                object StopAsking : GameStuckDialog
            }

            object NotPlayedYetSubtitle : Game
            object CompletedSubtitle : Game
            object PausedSubtitle : Game
            object NotFound : Game
            object PlayGameCta : Game
            object ContinueGameCta : Game

            /**
             * Today is nested under Home, so its keys are both Today and Home for `when` matching.
             */
            sealed interface Home : Game {
                object TabToday : Home
                object TabExplore : Home

                sealed interface Today : Home {
                    object ExploreCta : Today
                    object ExploreAnnouncementTitle : Today
                    object ExploreAnnouncementMessage : Today
                    object ExploreAnnouncementCta : Today
                }
            }

            object SeeAllBundle : Game
            object PlaylistsHeader : Game
            object RecentlyPlayedHeader : Game

            sealed interface Push : Game {
                object SubscribedDialogTitle : Push
                object SubscribedDialogMessage : Push
                object SubscribedDialogClose : Push
            }

            sealed interface Feedback : Game {
                object IconContentDescription : Feedback
                object RequestTitle : Feedback
                object RequestMessage : Feedback
                object RequestCta : Feedback
            }

            sealed interface CoachMark : Game {
                sealed interface SubscribeGamePush : CoachMark {
                    object Title : SubscribeGamePush
                    object Description : SubscribeGamePush
                }
            }

            sealed interface DynamicTouchPoint : Game {
                object AllGamesCta : DynamicTouchPoint
            }
        }

        /**
         * Podcast keys are split into Common and Home, and Common nests further into Favourites,
         * Error and Bookmarks.
         */
        sealed interface Podcast : Destination {
            sealed interface Common : Podcast {
                sealed interface Favourites : Common {
                    object Add : Favourites
                    object Remove : Favourites
                }

                object InfoOverlayPaneTitle : Common
                object PlayTrailer : Common
                object Play : Common
                /**
                 * The only Podcast key with a value, holding the episode number as an Int.
                 */
                data class EpisodeNumber(val episode: Int) : Common
                object OptionResetProgress : Common
                object OptionOpenPodcast : Common
                object ShowMore : Common

                sealed interface Error : Common {
                    object DetailNotFound : Error
                }

                /**
                 * Empty sits two levels below Bookmarks, so a branch on Bookmarks also matches
                 * Empty.Title and Empty.Body.
                 */
                sealed interface Bookmarks : Common {
                    sealed interface Empty : Bookmarks {
                        object Title : Empty
                        object Body : Empty
                    }
                }
            }

            sealed interface Home : Podcast {
                object FavouritesInstruction : Home
                object MyList : Home
                object Favourites : Home
                object AudioBundlePlayButton : Home
            }
        }

        /**
         * Singular and Plural carry the same Int field, so the count alone does not decide the
         * variant; the builder of the key picks it.
         */
        sealed interface Common : Destination {
            sealed interface EpisodesCount : Common {
                data class Singular(val count: Int) : EpisodesCount
                data class Plural(val count: Int) : EpisodesCount
            }
        }
    }

    /**
     * ErrorCode keeps the code as a String, unlike Embed.Podcast.ErrorCode below, which uses an
     * Int.
     */
    sealed interface GamePlayer : StringKey {
        sealed interface Error : GamePlayer {
            object Title : Error
            object NetworkMessage : Error
            object Retry : Error
            data class ErrorCode(val code: String) : Error
        }
    }

    /**
     * Media keys are split by Audio, Video, Game and Playback. Media.Video and Media.Game are
     * different types from the top-level StringKey.Video and Destination.Game, so references to
     * them need qualifying.
     */
    sealed interface Media : StringKey {
        sealed interface Audio : Media {
            data class Miniplayer(val title: String) : Audio

            sealed interface Bookmark : Audio {
                object Add : Bookmark
                object Remove : Bookmark
            }

            sealed interface Current : Audio {
                sealed interface Favorite : Current {
                    object IsFavorite : Favorite
                    object NotFavorite : Favorite
                }

                sealed interface DescriptionSeries : Current {
                    object Title : DescriptionSeries

                    /**
                     * Holds the episode count as an Int.
                     */
                    data class EpisodeCount(
                        val episodeCount: Int,
                    ) : DescriptionSeries
                }

                sealed interface DescriptionEpisode : Current {
                    object Title : DescriptionEpisode

                    /**
                     * Both fields are nullable, so a Subtitle can be built with only a number,
                     * only a date, or neither, and equality compares the nulls as well.
                     */
                    data class Subtitle(
                        val episodeNumber: Int?,
                        val publishDate: String?,
                    ) : DescriptionEpisode
                }

                sealed interface PremiumPlaceholder : Current {
                    object Title : PremiumPlaceholder
                    object Message : PremiumPlaceholder
                }

                object PaneTitle : Current
                data class Speed(val value: String) : Current
            }

            sealed interface ClickLabel : Audio {
                object OpenContent : ClickLabel
                object OpenSeries : ClickLabel
            }

            /**
             * An enum like Common.Date, so its four constants have ordinals from 0 (SeekForwards)
             * to 3 (SkipToNext) and can be listed through entries.
             */
            enum class Control : Audio {
                SeekForwards,
                SeekBackwards,
                SkipToPrevious,
                SkipToNext,
            }

            /**
             * Podcast inside Embed is nested under Audio and is unrelated to Destination.Podcast
             * despite the shared name.
             */
            sealed interface Embed : Audio {
                sealed interface Podcast : Embed {
                    object Loading : Podcast
                    object Episodes : Podcast
                    object Description : Podcast
                    object Error : Podcast

                    data class ErrorCode(
                        val code: Int,
                    ) : Podcast
                }
            }

            sealed interface Queue : Audio {
                object PaneTitle : Queue
                object CurrentPlaying : Queue
                object UpNext : Queue
            }
        }

        sealed interface Video : Media {
            object Live : Video
            object Replay : Video
            object UnMute : Video
            object PipMode : Video
            object CurrentVideo : Video
            object Subtitles : Video

            /**
             * Quality sits under Video, so a `when` over Video must also handle Title and Auto or
             * take Quality as a whole.
             */
            sealed interface Quality : Video {
                object Title : Quality
                object Auto : Quality
            }
        }

        sealed interface Game : Media {
            object Close : Game
            object PrerollLeadingText : Game
            object RewardedAdLeadingText : Game
            object LegacyCompletedSuccessTitle : Game
            object LegacyCompletedSuccessSubtitle : Game
            object ConfirmExitGame : Game

            /**
             * Game errors carry no codes, unlike GamePlayer.Error.ErrorCode.
             */
            sealed interface Error : Game {
                object NotFound : Error
                object RewardRejected : Error
            }
        }

        /**
         * RemainingMinutes and DurationMinutes take minutes as preformatted strings, so two keys
         * built from the same number but formatted differently are not equal.
         */
        sealed interface Playback : Media {
            sealed interface Error : Playback {
                object MediasessionTitle : Error
                object MediasessionBody : Error
            }
            object Live : Playback
            data class RemainingMinutes(
                val minutes: String,
            ) : Playback

            data class DurationMinutes(
                val minutes: String,
            ) : Playback
        }
    }

    /**
     * A top-level group that is separate from Media.Video; code that has both in scope must
     * qualify the name.
     */
    sealed interface Video : StringKey {
        sealed interface Overlay : Video {
            data object Footer : Overlay
        }
    }
}
