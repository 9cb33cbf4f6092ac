/*
 * Builds the Media3 MediaItem entries that the car browsing UI shows: tabs and folders, podcast
 * shows, episodes, in-progress history items and radio stations. Each public builder fills a
 * MediaMetadata.Builder with title, subtitle and artwork, then uses the private set helpers to
 * pack display hints, progress and routing data into an extras Bundle, and finally builds the item
 * with its route as media id. Every builder also records its route-to-title pair in the shared
 * carRouterTitles map, so building an item has a side effect beyond the returned value. Episode
 * items read saved progress from the player history repository, which is why that builder
 * suspends.
 */
package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaPodcastShow
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.model.radio.AmaliaCarRadioStation
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouteFactory
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

internal class CarMediaItemFactory(
    private val stringProvider: StringProvider,
    private val carRouteFactory: CarRouteFactory,
    private val dateHelper: CarDateHelper,
    private val resourceHelper: AmaliaResourceProvider,
    private val carRouterTitles: CarRouterTitles,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider
) {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Values written into the browsable and playable content-style hints; setStyling and the
         * builders use list (1) unless a caller passes grid (2).
         */
        const val STYLE_LIST = 1
        const val STYLE_GRID = 2

        private const val CONTENT_STYLE_PLAYABLE = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"
        private const val CONTENT_STYLE_BROWSABLE = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"
        /**
         * Extras keys under which setListItemTitle and setListClickArgs store an item's route,
         * title and serialized click arguments.
         */
        const val LIST_ITEM_ROUTE = "LIST_ITEM_ROUTE"
        const val LIST_ITEM_TITLE = "LIST_ITEM_TITLE"
        const val LIST_ITEM_CLICK_ARGS = "LIST_ITEM_CLICK_ARGS"
    }

    private fun setArtworkUriOrPlaceholder(metadataBuilder: MediaMetadata.Builder, iconUriString: String?): MediaMetadata.Builder {
        // A null iconUriString, or one that toUriOrNull cannot turn into a Uri, falls back to the
        // bundled placeholder drawable, so every item that goes through here gets some artwork.
        val iconUri = iconUriString?.toUriOrNull() ?: resourceHelper.getDrawableUri(R.drawable.mcdpg_ic_icon_placeholder)
        metadataBuilder.setArtworkUri(iconUri)
        return metadataBuilder
    }

    private fun setHeader(bundle: Bundle, header: String) {
        bundle.putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", header)
    }

    private fun setListClickArgs(bundle: Bundle, args: AmaliaCarListItemClickArguments) {
        bundle.putString(LIST_ITEM_CLICK_ARGS, args.toJsonString())
    }

    private fun setListItemTitle(bundle: Bundle, route: String, title: String) {
        bundle.putString(LIST_ITEM_ROUTE, route)
        bundle.putString(LIST_ITEM_TITLE, title)
        // The title is also stored in the shared carRouterTitles map under the route; building a
        // second item with the same route replaces the earlier title.
        carRouterTitles.values[route] = title
    }

    private suspend fun setProgress(bundle: Bundle, historyKey: String): Bundle {
        // Both history lookups use the same key, and completion takes precedence over any saved
        // position.
        val savedProgressPosition = playerHistoryRepository.getSavedProgressPosition(historyKey)
        val hasBeenCompleted = playerHistoryRepository.hasBeenCompleted(historyKey)

        // 2 = fully played, 1 = partially played, 0 = not played
        val status = if (hasBeenCompleted) {
            2
        } else {
            // For example, a saved position of 0 on an episode not marked completed gives status
            // 0, while a completed episode reports 2 even if a position is still stored.
            if (savedProgressPosition > 0) {
                1
            } else {
                0
            }
        }

        bundle.putInt("android.media.extra.PLAYBACK_STATUS", status)

        // Only a partially played item gets a completion value; for statuses 0 and 2 the bundle
        // carries only the status.
        if (status != 1) {
            return bundle
        }

        val totalDuration = playerHistoryRepository.getDuration(historyKey)
        // Position is divided by the duration from the same history key, so 30000 saved of 120000
        // total gives 0.25.
        val fraction = savedProgressPosition.toDouble() / totalDuration

        bundle.putDouble("androidx.media.MediaItem.Extras.COMPLETION_PERCENTAGE", fraction)

        return bundle
    }

    /**
     * Writes both content-style hints, and each defaults to list, so a caller that passes nothing
     * gets a list layout for browsable and playable children.
     */
    private fun setStyling(bundle: Bundle, browsableStyle: Int = STYLE_LIST, playableStyle: Int = STYLE_LIST) {
        bundle.putInt(CONTENT_STYLE_BROWSABLE, browsableStyle)
        bundle.putInt(CONTENT_STYLE_PLAYABLE, playableStyle)
    }

    /**
     * Builds the browsable new-episodes folder, whose media id and route are the fixed path
     * /recently_added; it sets no artwork or styling extras.
     */
    fun createNewEpisodes(): MediaItem {
        val title = stringProvider.getString(StringKey.Car.MediaMetadata.NewEpisodes)
        val route = "/recently_added"
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(title)
            .setFolderType(0)

        val bundle = Bundle()
        setListItemTitle(bundle, route, title)
        metadataBuilder.setExtras(bundle)
        metadataBuilder.setIsPlayable(false)

        return MediaItem.Builder()
            .setMediaId(route)
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Builds a top-level browsable tab whose media id is path, with its icon resolved from a
     * drawable resource; setStyling takes the browsable style first, which is why the two style
     * arguments are passed in reverse order.
     */
    fun createTab(
        @DrawableRes icon: Int,
        path: String,
        title: String,
        playableStyle: Int = STYLE_LIST,
        browseableStyle: Int = STYLE_LIST
    ): MediaItem {
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(title)
            .setFolderType(0)
            .setArtworkUri(resourceHelper.getDrawableUri(icon))

        val bundle = Bundle()
        setStyling(bundle, browseableStyle, playableStyle)
        setListItemTitle(bundle, path, title)
        metadataBuilder.setExtras(bundle)
        metadataBuilder.setIsPlayable(false)

        return MediaItem.Builder()
            .setMediaId(path)
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Builds a playable episode item whose media id is the play-episode route and whose URI is the
     * episode audio; it is the only builder here that sets a URI. Click arguments and the header
     * go into the extras only when they are given.
     */
    suspend fun fromEpisode(
        episode: AmaliaPodcastEpisode,
        listItemClickArguments: AmaliaCarListItemClickArguments? = null,
        header: String? = null
    ): MediaItem {
        // The history key and the route both come from the episode's mcId, so progress lookups
        // match this episode.
        val historyKey = playerHistoryKeyProvider.getKeyPodcast(episode.mcId)
        val episodeRoute = carRouteFactory.createPlayEpisodeRoute(episode.mcId)
        // Folder type -1 together with setIsPlayable(true) marks a leaf that the car UI plays
        // rather than opens.
        val metadataBuilder = MediaMetadata.Builder()
            .setFolderType(-1)
            .setTitle(episode.title)
            .setSubtitle(dateHelper.createEpisodeSubtitle(episode))

        setArtworkUriOrPlaceholder(metadataBuilder, episode.imageUrl)

        val bundle = Bundle()
        if (listItemClickArguments != null) {
            setListClickArgs(bundle, listItemClickArguments)
        }
        if (header != null) {
            setHeader(bundle, header)
        }
        // Suspends for the repository reads; it writes into and returns the same bundle, so its
        // return value can be ignored.
        setProgress(bundle, historyKey)
        setListItemTitle(bundle, episodeRoute, episode.title)
        metadataBuilder.setExtras(bundle)
        metadataBuilder.setIsPlayable(true)

        return MediaItem.Builder()
            .setUri(episode.audioUrl)
            .setMediaId(episodeRoute)
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Builds a playable item from a history entry without reading the repository. The subtitle is
     * the remaining minutes as text, and progress comes straight from progressFraction through the
     * non-suspending setProgress overload. No URI is set, only the route.
     */
    fun fromItemInProgress(item: HistoryItemInProgress, listItemClickArguments: AmaliaCarListItemClickArguments): MediaItem {
        val remainingMinutes = item.remainingMinutes.toString()
        val subtitle = stringProvider.getString(StringKey.Media.Playback.RemainingMinutes(remainingMinutes))
        val title = item.title
        val episodeRoute = carRouteFactory.createPlayEpisodeRoute(item.id)
        val metadataBuilder = MediaMetadata.Builder()
            .setFolderType(-1)
            .setTitle(title)
            .setSubtitle(subtitle)

        setArtworkUriOrPlaceholder(metadataBuilder, item.imageUrl)

        val bundle = Bundle()
        setListClickArgs(bundle, listItemClickArguments)
        setListItemTitle(bundle, episodeRoute, title)
        setProgress(bundle, item.progressFraction.toDouble())
        metadataBuilder.setExtras(bundle)
        metadataBuilder.setIsPlayable(true)

        return MediaItem.Builder()
            .setMediaId(episodeRoute)
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Builds a playable radio station item; unlike the episode builders, it requires a header and
     * always writes it, and it falls back to the placeholder artwork when the thumbnail is
     * missing.
     */
    fun fromRadioStation(header: String, station: AmaliaCarRadioStation, listItemClickArguments: AmaliaCarListItemClickArguments? = null): MediaItem {
        val episodeRoute = carRouteFactory.createPlayRadioStation(station.id)
        val metadataBuilder = MediaMetadata.Builder()
            .setFolderType(-1)
            .setTitle(station.name)

        setArtworkUriOrPlaceholder(metadataBuilder, station.thumbnail)

        val bundle = Bundle()
        setListItemTitle(bundle, episodeRoute, station.name)

        if (listItemClickArguments != null) {
            setListClickArgs(bundle, listItemClickArguments)
        }

        setHeader(bundle, header)
        metadataBuilder.setExtras(bundle)
        metadataBuilder.setIsPlayable(true)

        return MediaItem.Builder()
            .setMediaId(episodeRoute)
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Builds a browsable show folder; by default its browsable children are shown as a grid and
     * its playable ones as a list.
     */
    fun fromShow(
        show: AmaliaPodcastShow,
        playableStyle: Int = STYLE_LIST,
        browseableStyle: Int = STYLE_GRID,
        header: String? = null
    ): MediaItem {
        // A show without an id still gets a detail route, built from an empty string, and a
        // missing title becomes an empty title, so the item is always built.
        val route = carRouteFactory.createPodcastDetailRoute(show.id ?: "")

        val metadataBuilder = MediaMetadata.Builder()
        metadataBuilder.setFolderType(0)
        metadataBuilder.setTitle(show.title)

        // The episode-count subtitle is set only when numberOfClips is known; otherwise the item
        // has no subtitle.
        show.numberOfClips?.let {
            metadataBuilder.setSubtitle(stringProvider.getString(StringKey.Car.MediaMetadata.EpisodeCount(it)))
        }

        setArtworkUriOrPlaceholder(metadataBuilder, show.image?.buildUrl())

        val bundle = Bundle()
        if (header != null) {
            setHeader(bundle, header)
        }
        setStyling(bundle, browseableStyle, playableStyle)
        setListItemTitle(bundle, route, show.title ?: "")
        metadataBuilder.setExtras(bundle)
        metadataBuilder.setIsPlayable(false)

        return MediaItem.Builder()
            .setMediaId(route)
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Overload used when the progress fraction is already known; it always marks the item as
     * partially played, whatever the fraction.
     */
    private fun setProgress(bundle: Bundle, progressFraction: Double): Bundle {
        // 1 = partially played
        bundle.putInt("android.media.extra.PLAYBACK_STATUS", 1)
        bundle.putDouble("androidx.media.MediaItem.Extras.COMPLETION_PERCENTAGE", progressFraction)
        return bundle
    }
}
