/*
 * Maps every StringKey to its Dutch display text. getString sorts a key into one of six top-level
 * categories and hands it, narrowed to that category's type, to a private handler. Each handler is
 * a single when expression that returns either a fixed literal or a string template filled from
 * the key's own fields. Nothing is stored between calls, so the same key always yields the same
 * text and calls can come in any order. None of the when expressions has an else branch, so the
 * compiler rejects any StringKey subtype left without a branch.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * StringProvider implementation with no constructor parameters and no fields; every text comes
 * from the when branches below.
 */
class StringProviderNl : StringProvider {

    /**
     * Each is-check smart-casts key, so the handler receives the narrower category type and its
     * own when can match only that category's subtypes. For example, a Car.Tab.Radio key goes to
     * handleCar and comes back as "Radio".
     */
    override fun getString(key: StringKey): String = when (key) {
        is StringKey.Car -> handleCar(key)
        is StringKey.Common -> handleCommon(key)
        is StringKey.Destination -> handleDestination(key)
        is StringKey.Media -> handleMedia(key)
        is StringKey.GamePlayer -> handleGamePlayer(key)
        is StringKey.Video -> handleVideo(key)
    }

    /**
     * Car texts; EpisodeCount is the only branch here that reads a field from the key, and it uses
     * one plural word for every count, e.g. count 3 gives "3 afleveringen".
     */
    private fun handleCar(key: StringKey.Car): String = when (key) {
        // Default and Network are separate keys, so a caller that can tell an offline state apart
        // gets the specific offline text rather than the generic one.
        StringKey.Car.Error.Default -> "Oeps..."
        StringKey.Car.Error.Network -> "U bent offline"
        StringKey.Car.Header.Featured -> "Uitgelicht"
        StringKey.Car.Header.Podcasts -> "Podcasts"
        // Fixed text with no fields; it does not vary with the length or kind of the ad break.
        StringKey.Car.MediaMetadata.RadioAdbreak -> "Reclame speelt af"
        is StringKey.Car.MediaMetadata.EpisodeCount -> "${key.count} afleveringen"
        StringKey.Car.MediaMetadata.NewEpisodes -> "Nieuwe afleveringen"
        // RecentlyPlayed is a separate key from the Home and Radio tabs below, so each tab title
        // can be changed without affecting the others.
        StringKey.Car.Tab.RecentlyPlayed -> "Luister verder"
        StringKey.Car.Tab.Home -> "Home"
        StringKey.Car.Tab.Radio -> "Radio"
    }

    /**
     * Common texts reused across screens. The template branches fill in key fields without
     * formatting them: Speed with a value that prints as 1.5 gives "Afspeelsnelheid: 1.5 keer",
     * Progress with current 3 and total 10 gives "3 van 10", and RemainingDuration puts an already
     * formatted string after "Nog". Days picks "dag" only when value equals exactly 1, so 1 gives
     * "1 dag" while 0 and 2 give "0 dagen" and "2 dagen".
     */
    private fun handleCommon(key: StringKey.Common): String = when (key) {
        // Common: ContentDescription
        StringKey.Common.ContentDescription.Back -> "Vorige"
        StringKey.Common.ContentDescription.Share -> "Delen"
        StringKey.Common.ContentDescription.Close -> "Sluiten"
        StringKey.Common.ContentDescription.Drag -> "Slepen"
        StringKey.Common.ContentDescription.Feedback -> "Feedback"
        StringKey.Common.ContentDescription.Options -> "Options"
        StringKey.Common.ContentDescription.Reload -> "Herladen"
        StringKey.Common.ContentDescription.Premium -> "Premium"
        StringKey.Common.ContentDescription.Watch -> "Kijken"
        StringKey.Common.ContentDescription.OpenQueue -> "lAfspeelijst openen"
        StringKey.Common.ContentDescription.Menu -> "Menu"
        StringKey.Common.ContentDescription.Loading -> "Aan het laden"
        StringKey.Common.ContentDescription.Settings -> "Instellingen"
        StringKey.Common.ContentDescription.VideoPlayer -> "Video speler"
        StringKey.Common.ContentDescription.OpenEpisodeList -> "Lijst van afleveringen openen"
        // Favorite, Bookmark and Follow each give Add/Remove action texts; Favorite and Bookmark
        // also give separate IsX/IsNotX state texts. Callers must pick the key that matches the
        // current state, because this method only maps the key and never checks any state.
        StringKey.Common.ContentDescription.Favorite.Add -> "Toevoegen aan favorieten"
        StringKey.Common.ContentDescription.Favorite.Remove -> "Verwijderen uit favorieten"
        StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Toegevoegd als favoriet"
        StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Niet toegevoegd als favoriet"
        StringKey.Common.ContentDescription.Bookmark.Add -> "Toevoegen aan bladwijzer"
        StringKey.Common.ContentDescription.Bookmark.Remove -> "Verwijderen uit bladwijzer"
        StringKey.Common.ContentDescription.Bookmark.IsBookmarked -> "Toegevoegd als bladwijzer"
        StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked -> "Niet toegevoegd als bladwijzer"
        // Follow has only Add and Remove here, with no separate state keys like Favorite and
        // Bookmark above.
        StringKey.Common.ContentDescription.Follow.Add -> "Volgen"
        StringKey.Common.ContentDescription.Follow.Remove -> "Niet meer volgen"
        is StringKey.Common.ContentDescription.Speed -> "Afspeelsnelheid: ${key.value} keer"
        is StringKey.Common.ContentDescription.Progress -> "${key.current} van ${key.total}"
        is StringKey.Common.ContentDescription.RemainingDuration -> "Nog ${key.formattedDuration}"
        is StringKey.Common.ContentDescription.Duration.Days ->
            if (key.value == 1) "${key.value} dag" else "${key.value} dagen"

        is StringKey.Common.ContentDescription.Duration.Hours -> "${key.value} uur"
        is StringKey.Common.ContentDescription.Duration.Minutes -> {
            // Copies the value into a local so the comparison and both templates read the same
            // number.
            val minutes = key.value
            // Same rule as Days: only exactly 1 is singular, so 1 gives "1 minuut" and 0, 2 or 90
            // give "0 minuten", "2 minuten", "90 minuten". Hours, just above, has no such branch
            // and gives "uur" for every count, e.g. "1 uur" and "5 uur".
            if (minutes == 1) "$minutes minuut" else "$minutes minuten"
        }

        is StringKey.Common.ContentDescription.Duration.Seconds -> {
            // Seconds follows the same pattern as Minutes.
            val seconds = key.value
            // Exactly 1 gives "1 seconde"; every other value, including 0 and negative ones, takes
            // the plural, e.g. -1 gives "-1 seconden".
            if (seconds == 1) "$seconds seconde" else "$seconds seconden"
        }

        // The MediaAction texts describe the action a control performs, unlike the MediaState
        // texts further down, which describe what is currently happening.
        StringKey.Common.ContentDescription.MediaAction.ChangeSpeed ->
            "Volgende snelheid selecteren"

        // The 10 in this text is literal and does not depend on any value in the key; Rewind10s
        // below does the same.
        StringKey.Common.ContentDescription.MediaAction.Forward10s ->
            "10 seconden vooruit"

        StringKey.Common.ContentDescription.MediaAction.FullscreenEnter ->
            "Volledig scherm openen"

        StringKey.Common.ContentDescription.MediaAction.FullscreenExit ->
            "Volledig scherm afsluiten"

        StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer ->
            "Openen audiospeler"

        StringKey.Common.ContentDescription.MediaAction.Pause ->
            "Pauzeren"

        StringKey.Common.ContentDescription.MediaAction.PipMode ->
            "Scherm in scherm modus"

        StringKey.Common.ContentDescription.MediaAction.Play ->
            "Afspelen"

        StringKey.Common.ContentDescription.MediaAction.Replay ->
            "Opnieuw afspelen"

        StringKey.Common.ContentDescription.MediaAction.Rewind10s ->
            "10 seconden terug"

        StringKey.Common.ContentDescription.MediaAction.Stop ->
            "Stoppen met afspelen"

        StringKey.Common.ContentDescription.MediaAction.SubtitlesOff ->
            "Ondertiteling uit"

        StringKey.Common.ContentDescription.MediaAction.SubtitlesOn ->
            "Ondertiteling aan"

        StringKey.Common.ContentDescription.MediaAction.VolumeOff ->
            "Volume uit"

        StringKey.Common.ContentDescription.MediaAction.VolumeOn ->
            "Volume aan"

        // MediaState gives a state description, separate from the Play/Pause action labels above,
        // so a player control can announce both what it does and the current state.
        StringKey.Common.ContentDescription.MediaState.Playing ->
            "Aan het afspelen"

        StringKey.Common.ContentDescription.MediaState.Paused ->
            "Gepauzeerd"

        // ShowControls and HideControls are separate keys, so the caller picks the text based on
        // whether the controls are currently visible.
        StringKey.Common.ContentDescription.Player.ShowControls -> "dubbel tik om de bedieningselementen te tonen"

        StringKey.Common.ContentDescription.Player.HideControls -> "dubbel tik om de bedieningselementen te verbergen"

        // Common: Date
        StringKey.Common.Date.Today -> "Vandaag"
        // Only today and yesterday have relative-day words here; any other date has to be put into
        // text somewhere else.
        StringKey.Common.Date.Yesterday -> "Gisteren"

        // Common: Error
        StringKey.Common.Error.Generic -> "Er ging iets mis, probeer het later opnieuw."
        // NetworkLong and NetworkShort report the same condition at two lengths; the caller picks
        // one to fit the space it has.
        StringKey.Common.Error.NetworkLong -> "Helaas, het lijkt erop dat er verbindingsproblemen zijn. Probeer het later opnieuw, of via een andere internetverbinding."
        StringKey.Common.Error.NetworkShort -> "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
        StringKey.Common.Error.AudioEpisodePlayback -> "Helaas, we kunnen de aflevering op dit moment niet afspelen. Kom later terug om het opnieuw te proberen."
        StringKey.Common.Error.VideoNotAvailable -> "Deze video is niet (meer) beschikbaar"
        StringKey.Common.Error.VideoNotFound -> "We kunnen de video helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Common.Error.Geoblock -> "Helaas, deze video is niet beschikbaar op uw huidige locatie."

        // Common: Label
        StringKey.Common.Label.Retry -> "Opnieuw"
        // Labels are short fixed button and heading texts with no fields.
        StringKey.Common.Label.GoBack -> "Ga terug"
        StringKey.Common.Label.Confirm -> "OK"
        StringKey.Common.Label.Disabled -> "Uitgeschakeld"
        StringKey.Common.Label.Understood -> "Ik begrijp het"
        StringKey.Common.Label.TryAgain -> "Probeer opnieuw"
        // Unlike the Duration keys above, these four labels take no count and always return the
        // same capitalised plural word.
        StringKey.Common.Label.Days -> "Dagen"
        StringKey.Common.Label.Hours -> "Uren"
        StringKey.Common.Label.Minutes -> "Minuten"
        StringKey.Common.Label.Seconds -> "Seconden"
        StringKey.Common.Label.MoreInfo -> "Meer info"
    }

    /**
     * Destination texts. For EpisodesCount, WithinMinutes, WithinHours, Attempts and Points, the
     * caller chooses the grammatical form by building a Singular or Plural subtype; this method
     * never looks at the number and just prints it into the chosen form. So
     * WithinHours.SingularHourPluralMinute with hour 1 and minutes 20 gives "Start over 1 uur en
     * 20 minuten". Kijk.Live keys put time, date and dateTime in through templates as they stand
     * and add "uur".
     */
    private fun handleDestination(key: StringKey.Destination): String = when (key) {
        // Destination: Common
        is StringKey.Destination.Common.EpisodesCount.Singular -> "${key.count} aflevering"
        is StringKey.Destination.Common.EpisodesCount.Plural -> "${key.count} afleveringen"

        // Destination: Podcast
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Geen bewaarde afleveringen"
        // Title and Body are two separate keys, so an empty-bookmarks screen asks for each one by
        // itself.
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body -> "Je favorieten podcast afleveringen sla je op door op dit icoon te klikken"
        StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "We kunnen de podcast helaas niet vinden. Mogelijk bestaat deze niet meer."
        // Add and Remove return different words, so a follow toggle gets a different label in each
        // state.
        StringKey.Destination.Podcast.Common.Favourites.Add -> "Volgen"
        StringKey.Destination.Podcast.Common.Favourites.Remove -> "Volgend"
        StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Naar de podcast"
        StringKey.Destination.Podcast.Common.OptionResetProgress -> "Verwijderen uit deze lijst"
        StringKey.Destination.Podcast.Common.Play -> "Afspelen"
        StringKey.Destination.Podcast.Common.PlayTrailer -> "Luister trailer"
        StringKey.Destination.Podcast.Common.InfoOverlayPaneTitle -> "Podcast informatie"
        StringKey.Destination.Podcast.Common.ShowMore -> "...meer weergeven"
        is StringKey.Destination.Podcast.Common.EpisodeNumber -> "Afl. ${key.episode}"
        // The Home texts below are section titles and a hint for the podcast home screen.
        StringKey.Destination.Podcast.Home.Favourites -> "Mijn series"
        // The text holds the literal token [icon]; getString returns it unchanged and does not
        // replace it.
        StringKey.Destination.Podcast.Home.FavouritesInstruction -> "Volg je favoriete podcasts door op de [icon] te klikken"
        StringKey.Destination.Podcast.Home.MyList -> "Mijn lijst"
        StringKey.Destination.Podcast.Home.AudioBundlePlayButton -> "Nieuws beluisteren"

        // Destination: Kijk
        StringKey.Destination.Kijk.Common.Notifications -> "Notificaties"
        // Starts with an ellipsis, like Podcast ShowMore above, so it reads as the continuation of
        // a shortened text.
        StringKey.Destination.Kijk.Common.ReadMore -> "...Verder lezen"
        StringKey.Destination.Kijk.Error.ShowNotFound -> "We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Kijk.Error.PlaylistNotFound -> "We kunnen deze playlist helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Kijk.Error.PageNotFound -> "We kunnen deze pagina helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Kijk.Home.PageTitle -> "Kijk"
        StringKey.Destination.Kijk.Home.FavouriteShows -> "Mijn favoriete series"
        StringKey.Destination.Kijk.Home.FeedbackDialog.Title -> "Feedback"
        // The \n\n escapes put a blank line between the two paragraphs of the returned string.
        StringKey.Destination.Kijk.Home.FeedbackDialog.Body -> "We zouden heel graag willen weten wat je van onze video omgeving vindt!\n\nAls je er nu geen zin in hebt kan je altijd later het feedback icon gebruiken."
        StringKey.Destination.Kijk.Home.FeedbackDialog.Cta -> "Feedback delen"
        // The text ends with a colon and no time value; the remaining time is not part of this
        // key.
        StringKey.Destination.Kijk.LiveSport.UpcomingEvent -> "Deze live sportwedstrijd begint over:"
        is StringKey.Destination.Kijk.Live.ActiveToday -> "Begonnen om ${key.time} uur"
        is StringKey.Destination.Kijk.Live.ActiveRecently -> "Begonnen ${key.dateTime} uur"
        is StringKey.Destination.Kijk.Live.Past -> "${key.dateTime} uur"
        is StringKey.Destination.Kijk.Live.Today -> "Vandaag om ${key.time} uur"
        is StringKey.Destination.Kijk.Live.Tomorrow -> "Morgen om ${key.time} uur"
        is StringKey.Destination.Kijk.Live.Upcoming -> "${key.date} om ${key.time} uur"

        // Destination: Kijk.Live countdown
        is StringKey.Destination.Kijk.Live.WithinMinutes.Singular -> "Start binnen ${key.minute} minuut"
        is StringKey.Destination.Kijk.Live.WithinMinutes.Plural -> "Start binnen ${key.minutes} minuten"

        is StringKey.Destination.Kijk.Live.WithinHours.PluralHourPluralMinute ->
            "Start over ${key.hours} uur en ${key.minutes} minuten"

        is StringKey.Destination.Kijk.Live.WithinHours.PluralHourSingularMinute ->
            "Start over ${key.hours} uur en ${key.minute} minuut"

        is StringKey.Destination.Kijk.Live.WithinHours.SingularHourPluralMinute ->
            "Start over ${key.hour} uur en ${key.minutes} minuten"

        is StringKey.Destination.Kijk.Live.WithinHours.SingularHourSingularMinute ->
            "Start over ${key.hour} uur en ${key.minute} minuut"

        is StringKey.Destination.Kijk.Live.WithinHours.PluralHour ->
            "Start over ${key.hours} uur"

        is StringKey.Destination.Kijk.Live.WithinHours.SingularHour ->
            "Start over ${key.hour} uur"

        // Destination: Game
        StringKey.Destination.Game.RecentlyPlayedHeader -> "Recent gespeeld"
        // Game texts cover calls to action, progress subtitles, announcement dialogs and feedback
        // prompts for the game screens.
        StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta -> "Bekijk alle puzzels"
        StringKey.Destination.Game.PlaylistsHeader -> "Alle puzzles en spellen"
        StringKey.Destination.Game.PlayGameCta -> "Nu spelen"
        StringKey.Destination.Game.ContinueGameCta -> "Speel verder"
        StringKey.Destination.Game.PausedSubtitle -> "Gepauzeerd"
        StringKey.Destination.Game.CompletedSubtitle -> "Voltooid"
        StringKey.Destination.Game.NotPlayedYetSubtitle -> "Nog niet gespeeld"
        StringKey.Destination.Game.NotFound -> "Het spel kan niet worden gevonden."
        StringKey.Destination.Game.SeeAllBundle -> "Bekijk alle"
        // ExploreAnnouncementTitle, Message and Cta together make up one announcement, each
        // fetched with its own key.
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Vandaag scherm"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Welkom op het Vandaag scherm. Hier kan je elke dag wat nieuws beleven. Ons volledige aanbod kan je vinden in het Ontdek scherm. Veel plezier!"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Ontdek het nu"
        // Fixed text with no fields.
        StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
        StringKey.Destination.Game.Feedback.RequestTitle -> "Geef ons feedback!"
        // As with the feedback body above, \n\n puts a blank line between two paragraphs.
        StringKey.Destination.Game.Feedback.RequestMessage -> "Zo kunnen we blijven verbeteren.\n\nMocht je later feedback willen geven, staat het feedback icoon bovenin het menu."
        StringKey.Destination.Game.Feedback.RequestCta -> "Geef feedback"
        is StringKey.Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
        is StringKey.Destination.Game.Result.TimeInMMSS -> "Voltooid in ${key.mmss} min"
        is StringKey.Destination.Game.Result.Attempts.Singular -> "Voltooid in ${key.attempt} poging"
        is StringKey.Destination.Game.Result.Attempts.Plural -> "Voltooid in ${key.attempts} pogingen"
        is StringKey.Destination.Game.Result.Points.Singular -> "${key.point} punt"
        is StringKey.Destination.Game.Result.Points.Plural -> "${key.points} punten"
        is StringKey.Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
        is StringKey.Destination.Game.Progress.TimeInMMSS -> "Huidige tijd: ${key.mmss} min"
        is StringKey.Destination.Game.Progress.Attempts.Singular -> "${key.attempt} poging"
        is StringKey.Destination.Game.Progress.Attempts.Plural -> "${key.attempts} pogingen"
        is StringKey.Destination.Game.Progress.Points.Singular -> "Huidige score: ${key.point}"
        is StringKey.Destination.Game.Progress.Points.Plural -> "Huidige score: ${key.points}"
        // The three Push texts fill the title, message and close button of the confirmation shown
        // after subscribing to a game's notifications.
        StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Meldingen ingeschakeld"
        StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Je ontvangt vanaf nu meldingen voor dit spel"
        StringKey.Destination.Game.Push.SubscribedDialogClose -> "Sluiten"
        StringKey.Destination.Game.Home.TabToday -> "Vandaag"
        StringKey.Destination.Game.Home.TabExplore -> "Ontdek"
        StringKey.Destination.Game.Home.Today.ExploreCta -> "Alle puzzles en spellen"
        // GameStuckDialog keys cover title, message, two actions and a confirmation, each as its
        // own string.
        StringKey.Destination.Game.GameStuckDialog.Title -> "Oeps!"
        StringKey.Destination.Game.GameStuckDialog.Message -> "Het lijkt alsof er iets is misgegaan bij het laden van het spel. Wil je dit melden om ons te helpen verbeteren?"
        StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Vraag niet meer"
        StringKey.Destination.Game.GameStuckDialog.Report -> "Melden"
        StringKey.Destination.Game.GameStuckDialog.ReportConfirmation -> "Bedankt, we gaan ermee aan de slag!"
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Dagelijks een reminder?"
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Zet hier meldingen aan voor dit spel."
    }

    /**
     * Media texts for audio, video, games and playback. DescriptionEpisode.Subtitle builds its
     * text from whichever of two nullable parts exist: listOfNotNull drops nulls and joinToString
     * puts " • " only between the parts that remain. Episode 12 with publish date P gives "Afl. 12
     * • P". With only the date it gives "P", with only the number "Afl. 12", and with both null an
     * empty string. Current.Speed appends "x" right after the value, e.g. a value printing as 1.5
     * gives "1.5x".
     */
    private fun handleMedia(key: StringKey.Media): String = when (key) {
        // Media: Audio
        StringKey.Media.Audio.Bookmark.Add -> "Luister later"
        // Add and Remove return different words, so one bookmark control shows a different label
        // depending on whether the episode is saved.
        StringKey.Media.Audio.Bookmark.Remove -> "Bewaard"
        StringKey.Media.Audio.Queue.CurrentPlaying -> "Speelt nu af"
        StringKey.Media.Audio.Queue.UpNext -> "Luister als volgende"
        StringKey.Media.Audio.Queue.PaneTitle -> "Afspeelijst"
        StringKey.Media.Audio.Embed.Podcast.Description -> "Over de podcast"
        StringKey.Media.Audio.Embed.Podcast.Episodes -> "Afleveringen"
        StringKey.Media.Audio.Embed.Podcast.Error -> "Helaas, er is iets fout gegaan"
        StringKey.Media.Audio.Embed.Podcast.Loading -> "Podcast laden..."
        is StringKey.Media.Audio.Embed.Podcast.ErrorCode -> "Foutcode: ${key.code}"
        // The four Control texts are fixed and do not include a jump distance.
        StringKey.Media.Audio.Control.SeekForwards -> "Vooruit springen"
        StringKey.Media.Audio.Control.SeekBackwards -> "Terug springen"
        StringKey.Media.Audio.Control.SkipToPrevious -> "Ga naar vorige"
        StringKey.Media.Audio.Control.SkipToNext -> "Ga naar volgende"
        is StringKey.Media.Audio.Current.Speed -> "${key.value}x"
        is StringKey.Media.Audio.Current.PremiumPlaceholder.Title -> "Onbeperkt verder luisteren?"
        is StringKey.Media.Audio.Current.PremiumPlaceholder.Message -> "Kies voor een digitaal abonnement."
        is StringKey.Media.Audio.Current.DescriptionEpisode.Title -> "Over deze aflevering"
        is StringKey.Media.Audio.Current.DescriptionEpisode.Subtitle -> listOfNotNull(
            key.episodeNumber?.let { "Afl. $it" },
            key.publishDate
        ).joinToString(" \u2022 ")

        is StringKey.Media.Audio.Current.DescriptionSeries.Title -> "Over deze podcast"
        is StringKey.Media.Audio.Current.DescriptionSeries.EpisodeCount -> "${key.episodeCount} afleveringen"
        is StringKey.Media.Audio.Current.Favorite.IsFavorite -> "Volgend"
        is StringKey.Media.Audio.Current.Favorite.NotFavorite -> "Serie volgen"
        // Fixed pane title; it does not depend on what is playing, unlike Miniplayer below, which
        // puts the key's title after "Huidige audio: ".
        StringKey.Media.Audio.Current.PaneTitle -> "Audiospeler"
        is StringKey.Media.Audio.Miniplayer -> "Huidige audio: ${key.title}"
        is StringKey.Media.Audio.ClickLabel.OpenSeries -> "Podcast-serie openen"
        is StringKey.Media.Audio.ClickLabel.OpenContent -> "Openen"

        // Media: Video
        StringKey.Media.Video.CurrentVideo -> "Aan het kijken"
        // The same text as Playback.Live but a separate key, so changing one literal leaves the
        // other as it is.
        StringKey.Media.Video.Live -> "LIVE"
        StringKey.Media.Video.PipMode -> "Deze video wordt in 'Scherm in scherm' afgespeeld"
        StringKey.Media.Video.Replay -> "Opnieuw afspelen"
        StringKey.Media.Video.Subtitles -> "Ondertiteling"
        StringKey.Media.Video.UnMute -> "Dempen opheffen"
        StringKey.Media.Video.Quality.Title -> "Kwaliteit aanpassen"
        // Lower-case literal, returned exactly as written.
        StringKey.Media.Video.Quality.Auto -> "auto"

        // Media: Game
        StringKey.Media.Game.Error.NotFound -> "We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer."
        // Media.Game.Error keys are separate from the GamePlayer.Error keys handled in
        // handleGamePlayer.
        StringKey.Media.Game.Error.RewardRejected -> "Probeer later nog eens om een beloning te ontvangen"
        StringKey.Media.Game.Close -> "Sluiten"
        StringKey.Media.Game.PrerollLeadingText -> "Het spel begint na de advertentie"
        StringKey.Media.Game.RewardedAdLeadingText -> "Het spel gaat verder na de advertentie"
        StringKey.Media.Game.ConfirmExitGame -> "Druk nogmaals op terug om het spel af te sluiten"
        StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Goed gedaan!"
        StringKey.Media.Game.LegacyCompletedSuccessSubtitle -> "Gefeliciteerd, je hebt de puzzel opgelost."

        // Media: Playback
        StringKey.Media.Playback.Error.MediasessionTitle -> "Afspelen kan niet worden hervat"
        // MediasessionTitle and MediasessionBody form one message, split into a title and a body.
        StringKey.Media.Playback.Error.MediasessionBody -> "Open de app om afspelen te hervatten."
        // DurationMinutes and RemainingMinutes below put the minute count in as given and end with
        // the fixed unit "min", whatever the count.
        StringKey.Media.Playback.Live -> "LIVE"
        is StringKey.Media.Playback.DurationMinutes -> "${key.minutes} min"
        is StringKey.Media.Playback.RemainingMinutes -> "Nog ${key.minutes} min"
    }

    /**
     * Game player error texts; ErrorCode puts the code after "Foutcode: ", the same format as
     * Media.Audio.Embed.Podcast.ErrorCode.
     */
    private fun handleGamePlayer(key: StringKey.GamePlayer): String = when (key) {
        // Title and Retry are plain literals; the same words also appear under other keys but are
        // kept as separate strings.
        StringKey.GamePlayer.Error.Title -> "Oeps!"
        StringKey.GamePlayer.Error.NetworkMessage -> "Mogelijk is er een probleem met de verbinding. Probeer het later opnieuw."
        StringKey.GamePlayer.Error.Retry -> "Probeer opnieuw"
        is StringKey.GamePlayer.Error.ErrorCode -> "Foutcode: ${key.code}"
    }

    /**
     * Only one Video key exists here, but the when is still exhaustive, so any Video key added
     * later must get a branch in this method before it compiles.
     */
    private fun handleVideo(key: StringKey.Video): String = when (key) {
        // Fixed text with no fields.
        StringKey.Video.Overlay.Footer -> "Je hebt het einde van de lijst bereikt"
    }
}
