/*
 * Maps every StringKey to its French text through one `when` expression and holds no state, so
 * each call stands alone. Keys that are plain objects map to fixed literals. Keys matched with
 * `is` are classes whose fields (counts, times, titles, codes) are put into the text. For some of
 * these keys the caller chooses the singular or plural variant, while the duration descriptions
 * make that choice here by comparing the value with 1.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Car
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Common
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Destination
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Media
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Has no fields, so the result depends only on the key passed in, and calls can come in any order
 * or from any number of places.
 */
class StringProviderFr : StringProvider {
    /**
     * The `when` is the function's value and has no `else`, so it compiles only while every
     * StringKey case has a branch here, and adding a key means adding its French text. Object keys
     * are matched by equality. `is` branches smart-cast `key`, which is what lets them read fields
     * such as `key.value` or `key.count`.
     */
    override fun getString(key: StringKey): String = when (key) {
        // NetworkLong and NetworkShort cover the same condition in two lengths, and the caller
        // picks one per screen. Every message here is a complete sentence with no placeholders.
        Common.Error.Generic -> "Une erreur est survenue, merci de réessayer plus tard."
        Common.Error.NetworkLong -> "Désolé, il semblerait que vous rencontriez des problèmes de connexion. Veuillez réessayer plus tard ou à partir d'une autre connexion internet."
        Common.Error.NetworkShort -> "Vous n'avez pas de connexion Internet. Vérifiez votre connexion et réessayez."
        Common.Error.AudioEpisodePlayback -> "Impossible de lire l'épisode pour l'instant. Veuillez réessayer plus tard."
        Common.Error.VideoNotAvailable -> "Cette vidéo n'est pas / n'est plus disponible"
        Common.Error.VideoNotFound -> "Désolé, nous ne trouvons pas la vidéo. Il n'existe peut-être plus."
        Common.Error.Geoblock -> "Désolé, cette vidéo n'est pas disponible dans votre région."

        // Retry and TryAgain currently return the same word. They stay separate keys so one can be
        // reworded without changing the other.
        Common.Label.Retry -> "Réessayer"
        Common.Label.GoBack -> "Retourner"
        Common.Label.Confirm -> "D'accord"
        Common.Label.Understood -> "J'ai compris"
        Common.Label.Disabled -> "Désactivé"
        Common.Label.TryAgain -> "Réessayer"
        // These unit labels carry no number. The counted forms ("1 jour", "3 heures") come from
        // the Duration branches further down.
        Common.Label.Days -> "Jours"
        Common.Label.Hours -> "Heures"
        Common.Label.Minutes -> "Minutes"
        Common.Label.Seconds -> "Secondes"
        Common.Label.MoreInfo -> "Plus d'infos"

        // Back and Feedback return the same word, so two controls described by these keys sound
        // identical to anyone relying on the description.
        Common.ContentDescription.Back -> "Retour"
        Common.ContentDescription.Share -> "Partager"
        Common.ContentDescription.Close -> "Fermer"
        Common.ContentDescription.Drag -> "Glisser"
        Common.ContentDescription.Feedback -> "Retour"
        Common.ContentDescription.Options -> "Opties"
        Common.ContentDescription.Reload -> "Recharger"
        Common.ContentDescription.Premium -> "Premium"
        Common.ContentDescription.Watch -> "Regarder"
        Common.ContentDescription.OpenQueue -> "Ouvrir la liste de lecture"
        Common.ContentDescription.Menu -> "Menu"
        Common.ContentDescription.Loading -> "En cours de chargement"
        Common.ContentDescription.Settings -> "Paramètres"
        Common.ContentDescription.VideoPlayer -> "Lecteur vidéo"
        Common.ContentDescription.OpenEpisodeList -> "Ouvrir la liste des épisodes"

        is Common.ContentDescription.Duration.Days ->
            if (key.value == 1) "${key.value} jour" else "${key.value} jours"
        is Common.ContentDescription.Duration.Hours ->
            if (key.value == 1) "${key.value} heure" else "${key.value} heures"
        is Common.ContentDescription.Duration.Minutes ->
            if (key.value == 1) "${key.value} minute" else "${key.value} minutes"
        is Common.ContentDescription.Duration.Seconds ->
            if (key.value == 1) "${key.value} seconde" else "${key.value} secondes"

        is Common.ContentDescription.Speed -> "Vitesse de lecture: ${key.value} fois"

        is Common.ContentDescription.Progress -> "${key.current} de ${key.total}"
        is Common.ContentDescription.RemainingDuration -> "${key.formattedDuration} de la fin"
        // The Duration branches just above use the singular only when the value equals exactly 1.
        // For example, Days(1) gives "1 jour", Days(0) gives "0 jours" and Hours(2) gives "2
        // heures". Speed, Progress and RemainingDuration insert their fields as given, so Progress
        // with current 3 and total 10 reads "3 de 10".
        Common.ContentDescription.MediaAction.Play -> "Lire"
        Common.ContentDescription.MediaAction.Pause -> "Pause"
        Common.ContentDescription.MediaAction.Replay -> "Relecture"
        Common.ContentDescription.MediaAction.Stop -> "Arrêter la lecture"
        // The ten seconds is fixed in the wording. If the actual skip step changes, these two
        // texts must be edited by hand.
        Common.ContentDescription.MediaAction.Forward10s -> "Avancez de 10 secondes"
        Common.ContentDescription.MediaAction.Rewind10s -> "Reculez de 10 secondes"
        Common.ContentDescription.MediaAction.FullscreenEnter -> "Mode plein écran"
        Common.ContentDescription.MediaAction.FullscreenExit -> "Quitter le mode plein écran"
        // The quotes around the mode name are single quotes, which need no escaping inside this
        // Kotlin string.
        Common.ContentDescription.MediaAction.PipMode -> "Mode 'Écran dans l'écran'"
        Common.ContentDescription.MediaAction.ChangeSpeed -> "Sélectionner la vitesse suivante"
        Common.ContentDescription.MediaAction.SubtitlesOn -> "Sous-titres activés"
        Common.ContentDescription.MediaAction.SubtitlesOff -> "Sous-titres désactivés"
        Common.ContentDescription.MediaAction.VolumeOn -> "Son activé"
        Common.ContentDescription.MediaAction.VolumeOff -> "Son désactivé"
        Common.ContentDescription.MediaAction.OpenAudioPlayer -> "Ouvrir le lecteur audio"
        // Playing returns the same text as Media.Audio.Queue.CurrentPlaying and
        // Media.Video.CurrentVideo, but each is a separate key and can diverge.
        Common.ContentDescription.MediaState.Playing -> "En cours de lecture"
        Common.ContentDescription.MediaState.Paused -> "En pause"

        // ShowControls and HideControls form a pair naming the same double-tap gesture. The text
        // describes the gesture only; nothing here checks which state the controls are in.
        Common.ContentDescription.Player.ShowControls -> "double tapez pour afficher les commandes"
        Common.ContentDescription.Player.HideControls -> "double tapez pour masquer les commandes"
        // For Favorite and Bookmark alike, Add and Remove name actions, while the Is/IsNot keys
        // describe the current state.
        Common.ContentDescription.Favorite.Add -> "Ajouter aux favoris"
        Common.ContentDescription.Favorite.Remove -> "Retirer des favoris"
        Common.ContentDescription.Favorite.IsFavorited -> "Enregistré comme favori"
        Common.ContentDescription.Favorite.IsNotFavorited -> "Non enregistré comme favori"
        Common.ContentDescription.Bookmark.Add -> "Ajouter aux signets"
        Common.ContentDescription.Bookmark.Remove -> "Retirer des signets"
        Common.ContentDescription.Bookmark.IsBookmarked -> "Enregistré comme signet"
        Common.ContentDescription.Bookmark.IsNotBookmarked -> "Non enregistré comme signet"
        Common.ContentDescription.Follow.Add -> "Suivre"
        Common.ContentDescription.Follow.Remove -> "Ne plus suivre"

        // Only the two relative day words live here. This provider formats no dates itself.
        Common.Date.Today -> "Aujourd'hui"
        Common.Date.Yesterday -> "Hier"

        // Add and Remove label the two states of the audio bookmark control, not the same action
        // worded twice.
        Media.Audio.Bookmark.Add -> "Écoutez plus tard"
        Media.Audio.Bookmark.Remove -> "Conservé"
        Media.Audio.Queue.CurrentPlaying -> "En cours de lecture"
        Media.Audio.Queue.UpNext -> "Prochain"
        Media.Audio.Queue.PaneTitle -> "Liste de lecture"
        Media.Audio.Embed.Podcast.Description -> "Sur le podcast"
        Media.Audio.Embed.Podcast.Episodes -> "Episodes"
        Media.Audio.Embed.Podcast.Error -> "Désolé, quelque chose s'est mal passé"
        Media.Audio.Embed.Podcast.Loading -> "Charger le player..."
        is Media.Audio.Embed.Podcast.ErrorCode -> "Code d'erreur: ${key.code}"
        // The ErrorCode branch just above inserts `key.code` unchanged after a fixed prefix, so
        // code 17 reads "Code d'erreur: 17".
        Media.Audio.Control.SeekForwards -> "Avancer"
        Media.Audio.Control.SeekBackwards -> "Reculer"
        Media.Audio.Control.SkipToPrevious -> "Passer au précédent"
        Media.Audio.Control.SkipToNext -> "Passer au prochain"

        is Media.Audio.Current.Speed -> "${key.value}x"
        is Media.Audio.Current.PremiumPlaceholder.Title -> "Écouter illimitée?"
        is Media.Audio.Current.PremiumPlaceholder.Message -> "Optez pour un abonnement numérique"
        is Media.Audio.Current.DescriptionEpisode.Title -> "À propos de cet épisode"
        is Media.Audio.Current.DescriptionEpisode.Subtitle -> listOfNotNull(
            key.episodeNumber?.let { "Ép. $it" },
            key.publishDate
        ).joinToString(separator = " • ")
        is Media.Audio.Current.DescriptionSeries.Title -> "À propos de ce podcast"
        is Media.Audio.Current.DescriptionSeries.EpisodeCount -> "${key.episodeCount} épisodes"
        is Media.Audio.Current.Favorite.IsFavorite -> "Suivant"
        is Media.Audio.Current.Favorite.NotFavorite -> "Suivre la série"
        // In DescriptionEpisode.Subtitle above, listOfNotNull drops null parts before joining with
        // " • ". Episode 12 with date "3 mai" gives "Ép. 12 • 3 mai", and a null episode number
        // leaves just the date. `is` also matches object keys, so branches such as
        // PremiumPlaceholder.Title act like plain ones.
        Media.Audio.Current.PaneTitle -> "Joueur"
        is Media.Audio.Miniplayer -> "Audio actuelle: ${key.title}"
        // Miniplayer above puts `key.title` after a fixed prefix. A title "Matin" reads "Audio
        // actuelle: Matin".
        Media.Audio.ClickLabel.OpenContent -> "Ouvrir"
        Media.Audio.ClickLabel.OpenSeries -> "Ouvrir la série"

        // Live returns the same text as Media.Playback.Live. Both keys must be edited if the live
        // badge wording changes.
        Media.Video.CurrentVideo -> "En cours de lecture"
        Media.Video.Live -> "EN DIRECT"
        Media.Video.UnMute -> "Remettre le son"
        Media.Video.Subtitles -> "Sous-titres"
        Media.Video.Replay -> "Rejouer"
        Media.Video.PipMode -> "Cette vidéo est lue en mode 'Écran dans l'écran'"
        Media.Video.Quality.Title -> "Ajuster la qualité"
        Media.Video.Quality.Auto -> "auto"

        // NotFound follows the same apology pattern as the other not-found errors in this
        // provider.
        Media.Game.Error.NotFound -> "Désolé, nous ne trouvons pas le jeu. Il n'existe peut-être plus."
        Media.Game.Error.RewardRejected -> "Veuillez réessayer plus tard pour recevoir une récompense"
        Media.Game.Close -> "Fermer"
        // The two ad texts differ only in the verb: one is for before the game starts, the other
        // for resuming after a rewarded ad.
        Media.Game.PrerollLeadingText -> "Le jeu commence après la publicité"
        Media.Game.RewardedAdLeadingText -> "Le jeu continue après la publicité"
        // This only states that a second back press closes the game; this provider does not
        // enforce that.
        Media.Game.ConfirmExitGame -> "Appuyez à nouveau sur retour pour fermer le jeu"
        Media.Game.LegacyCompletedSuccessTitle -> "Bien joué!"
        Media.Game.LegacyCompletedSuccessSubtitle -> "Félicitations, vous avez résolu le puzzle."

        // Only the Live badge and the two media-session error texts are fixed; the minute branches
        // below are parameterized.
        Media.Playback.Live -> "EN DIRECT"
        Media.Playback.Error.MediasessionTitle -> "La lecture ne peut pas être reprise"
        Media.Playback.Error.MediasessionBody -> "Ouvrez l'application pour reprendre la lecture."
        is Media.Playback.DurationMinutes -> "${key.minutes} min"
        is Media.Playback.RemainingMinutes -> "${key.minutes} min de la fin"

        is Destination.Common.EpisodesCount.Singular -> "${key.count} épisode"
        is Destination.Common.EpisodesCount.Plural -> "${key.count} épisodes"

        // DurationMinutes and RemainingMinutes above add "min", so 25 gives "25 min" and "25 min
        // de la fin". EpisodesCount applies no count check: the caller's choice of Singular or
        // Plural alone decides the noun, so Plural with 1 still reads "1 épisodes".
        Destination.Podcast.Common.Bookmarks.Empty.Title -> "Pas d'épisodes enregistrés"
        Destination.Podcast.Common.Bookmarks.Empty.Body -> "Vous pouvez enregistrer vos épisodes de podcast préférés en cliquant sur cette icône"
        Destination.Podcast.Common.Favourites.Add -> "Suivre"
        Destination.Podcast.Common.Favourites.Remove -> "Suivant"
        // The pane title is the heading of the podcast info overlay, kept apart from the error
        // text that follows.
        Destination.Podcast.Common.InfoOverlayPaneTitle -> "Informations sur le podcast"
        Destination.Podcast.Common.Error.DetailNotFound -> "Désolé, nous ne trouvons pas le podcast. Il n'existe peut-être plus."

        Destination.Podcast.Common.OptionOpenPodcast -> "Aller au podcast"
        Destination.Podcast.Common.OptionResetProgress -> "Supprimer de cette liste"
        Destination.Podcast.Common.Play -> "Lire"
        Destination.Podcast.Common.PlayTrailer -> "Écouter la bande-annonce"
        // The leading dots are part of the returned text, since the label trails cut-off
        // description text. EpisodeNumber below gives "Épisode 7" for episode 7.
        Destination.Podcast.Common.ShowMore -> "...voir plus"
        is Destination.Podcast.Common.EpisodeNumber -> "Épisode ${key.episode}"

        Destination.Podcast.Home.Favourites -> "Mes séries"
        // The literal "[icon]" token is returned unchanged. Any swap for a real icon has to happen
        // where this text is rendered.
        Destination.Podcast.Home.FavouritesInstruction -> "Suivez vos podcasts préférés en cliquant sur le [icon]"
        Destination.Podcast.Home.MyList -> "Ma liste"
        Destination.Podcast.Home.AudioBundlePlayButton -> "Écouter les actualités"

        Destination.Kijk.Common.Notifications -> "Notifications"
        Destination.Kijk.Common.ReadMore -> "...Lire la suite"
        // The three not-found texts share one pattern and differ only in the noun.
        Destination.Kijk.Error.ShowNotFound -> "Désolé, nous ne trouvons pas cette série. Il n'existe peut-être plus."
        Destination.Kijk.Error.PlaylistNotFound -> "Désolé, nous ne trouvons pas cette liste de lecture. Il n'existe peut-être plus."
        Destination.Kijk.Error.PageNotFound -> "Désolé, nous ne trouvons pas cette page. Il n'existe peut-être plus."
        Destination.Kijk.Home.PageTitle -> "Kijk"
        Destination.Kijk.Home.FavouriteShows -> "Mes séries préférées"
        Destination.Kijk.Home.FeedbackDialog.Title -> "Retour"
        // The two literals are joined with `+` at the end of the first line. If the `+` starts the
        // next line instead, Kotlin ends the expression early. The "\n\n" puts a blank line
        // between the paragraphs.
        Destination.Kijk.Home.FeedbackDialog.Body ->
            "Nous aimerions beaucoup savoir ce que vous pensez de notre environnement vidéo!\n\n" +
            "Si vous n'avez pas envie de le faire maintenant, vous pouvez toujours utiliser l'icône de retour plus tard."
        Destination.Kijk.Home.FeedbackDialog.Cta -> "Donnez votre avis"
        // The text ends with a colon and no value, so the countdown it introduces is not produced
        // here.
        Destination.Kijk.LiveSport.UpcomingEvent -> "Cet événement sportif en direct commence dans :"
        is Destination.Kijk.Live.ActiveToday -> "Commencé à ${key.time} heures"
        is Destination.Kijk.Live.ActiveRecently -> "Commencé ${key.dateTime} heures"
        is Destination.Kijk.Live.Past -> "${key.dateTime} heures"
        is Destination.Kijk.Live.Today -> "Aujourd'hui à ${key.time} heuress"
        is Destination.Kijk.Live.Tomorrow -> "Demain à ${key.time} heuress"
        is Destination.Kijk.Live.Upcoming -> "${key.date} à ${key.time} heuress"
        is Destination.Kijk.Live.WithinMinutes.Singular -> "Commence dans ${key.minute} minute"
        is Destination.Kijk.Live.WithinMinutes.Plural -> "Commence dans ${key.minutes} minutes"
        is Destination.Kijk.Live.WithinHours.PluralHourPluralMinute -> "Commence dans ${key.hours} heures et ${key.minutes} minutes"
        is Destination.Kijk.Live.WithinHours.PluralHourSingularMinute -> "Commence dans ${key.hours} heures et ${key.minute} minute"
        is Destination.Kijk.Live.WithinHours.SingularHourPluralMinute -> "Commence dans ${key.hour} heure et ${key.minutes} minutes"
        is Destination.Kijk.Live.WithinHours.SingularHourSingularMinute -> "Commence dans ${key.hour} heure et ${key.minute} minute"
        is Destination.Kijk.Live.WithinHours.PluralHour -> "Commence dans ${key.hours} heures"
        is Destination.Kijk.Live.WithinHours.SingularHour -> "Commence dans ${key.hour} heure"

        // In the Live branches just above, the caller picks the singular or plural variant and
        // supplies the time and date strings already formatted.
        // WithinHours.PluralHourSingularMinute with hours 2 and minute 1 gives "Commence dans 2
        // heures et 1 minute". Nothing here checks that the chosen variant matches the numbers.
        Destination.Game.RecentlyPlayedHeader -> "Joué récemment"
        Destination.Game.PlaylistsHeader -> "Tous les jeux et casse-tête"
        Destination.Game.PlayGameCta -> "Joue maintenant"
        Destination.Game.ContinueGameCta -> "Jouer sur"
        Destination.Game.PausedSubtitle -> "En pause"
        Destination.Game.CompletedSubtitle -> "Terminé"
        Destination.Game.NotPlayedYetSubtitle -> "Pas encore joué"
        Destination.Game.NotFound -> "Le jeu ne peut pas être trouvé"
        Destination.Game.SeeAllBundle -> "Voir tout"

        // TabToday returns the same word as Common.Date.Today, though the two keys are
        // independent.
        Destination.Game.Home.TabToday -> "Aujourd'hui"
        Destination.Game.Home.TabExplore -> "Découvrir"
        Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Prêt pour le prochain niveau? 🎉"
        Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Découvrez notre nouvelle section puzzles. Avec vos jeux de confiance dans un aperçu pratique. Beaucoup de plaisir!"
        Destination.Game.Home.Today.ExploreAnnouncementCta -> "Découvrez-le maintenant"
        Destination.Game.Home.Today.ExploreCta -> "Tous les jeux et casse-tête"

        Destination.Game.DynamicTouchPoint.AllGamesCta -> "Voir tous les puzzles"

        // The feedback icon's description is the same word used for
        // Common.ContentDescription.Feedback and Back.
        Destination.Game.Feedback.IconContentDescription -> "Retour"
        Destination.Game.Feedback.RequestTitle -> "Donnez-nous vos commentaires!"
        // Same concatenation rule as the Kijk feedback body: the trailing `+` keeps both literals
        // in one string, and "\n\n" separates the paragraphs.
        Destination.Game.Feedback.RequestMessage ->
            "De cette façon, nous pouvons continuer à nous améliorer.\n\n" +
            "Si vous souhaitez fournir des commentaires ultérieurement, l'icône de commentaires se trouve en haut du menu."
        Destination.Game.Feedback.RequestCta -> "Donnez votre avis"

        is Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
        is Destination.Game.Result.TimeInMMSS -> "Terminé en ${key.mmss} min"
        is Destination.Game.Result.Attempts.Singular -> "Terminé en ${key.attempt} tentative"
        is Destination.Game.Result.Attempts.Plural -> "Terminé en ${key.attempts} tentatives"
        is Destination.Game.Result.Points.Singular -> "${key.point} point"
        is Destination.Game.Result.Points.Plural -> "${key.points} points"

        is Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
        is Destination.Game.Progress.TimeInMMSS -> "Temps actuel: ${key.mmss} min"
        is Destination.Game.Progress.Attempts.Singular -> "${key.attempt} tentative"
        is Destination.Game.Progress.Attempts.Plural -> "${key.attempts} tentatives"
        is Destination.Game.Progress.Points.Singular -> "Score actuel: ${key.point}"
        is Destination.Game.Progress.Points.Plural -> "Score actuel: ${key.points}"

        // In the Result and Progress branches above, Rank wraps the rank in escaped double quotes,
        // so "Expert" gives Niveau: "Expert". TimeInMMSS expects a ready mm:ss string, so "04:32"
        // gives "Terminé en 04:32 min". Progress.Points gives the same text for Singular and
        // Plural.
        Destination.Game.Push.SubscribedDialogTitle -> "Notifications activées"
        Destination.Game.Push.SubscribedDialogMessage -> "Vous recevrez désormais des notifications pour ce jeu"
        Destination.Game.Push.SubscribedDialogClose -> "Fermer"

        // ReportConfirmation is the follow-up text to Report, and StopAsking is the option to
        // decline further prompts.
        Destination.Game.GameStuckDialog.Title -> "Oups!"
        Destination.Game.GameStuckDialog.Message -> "Il semble qu'il y ait eu un problème lors du chargement du jeu. Souhaitez-vous le signaler pour nous aider à améliorer?"
        Destination.Game.GameStuckDialog.StopAsking -> "Ne plus demander"
        Destination.Game.GameStuckDialog.Report -> "Signaler"
        Destination.Game.GameStuckDialog.ReportConfirmation -> "Merci, nous allons nous en occuper!"

        // Title and Description together make up the coach mark's two lines.
        Destination.Game.CoachMark.SubscribeGamePush.Title -> "Un rappel quotidien?"
        Destination.Game.CoachMark.SubscribeGamePush.Description -> "Activez ici les notifications pour ce jeu."

        // The car texts form their own group, separate from the phone screens' keys.
        Car.Tab.RecentlyPlayed -> "Continuer à écouter"
        Car.Tab.Home -> "Home"
        Car.Tab.Radio -> "Radio"
        Car.Header.Featured -> "Mis en exergue"
        Car.Header.Podcasts -> "Podcasts"
        Car.MediaMetadata.NewEpisodes -> "Nouveaux épisodes"
        is Car.MediaMetadata.EpisodeCount -> "${key.count} épisodes"
        // EpisodeCount above uses the plural noun for every count. The
        // Destination.Common.EpisodesCount keys, by contrast, split Singular and Plural.
        Car.MediaMetadata.RadioAdbreak -> "Jeux publicitaires"
        Car.Error.Default -> "Oops..."
        Car.Error.Network -> "U plié hors ligne"

        // ErrorCode below uses the same "Code d'erreur: " prefix as the podcast embed's ErrorCode,
        // so code 17 reads identically in both places.
        StringKey.GamePlayer.Error.Title -> "Oups!"
        StringKey.GamePlayer.Error.NetworkMessage -> "Il pourrait y avoir un problème de connexion. Veuillez réessayer plus tard."
        StringKey.GamePlayer.Error.Retry -> "Réessayer"
        is StringKey.GamePlayer.Error.ErrorCode -> "Code d'erreur: ${key.code}"

        // This is the last branch of the `when`. Any new StringKey case needs its own branch in
        // this provider.
        StringKey.Video.Overlay.Footer -> "Vous avez atteint la fin de la liste"
    }
}
