/*
 * Builds fixed sample data for the podcast home page: albums, highlights, episodes, audio items
 * and hero series, wrapped in the section types the home page renders. Kotlin initializes the
 * object's properties once, top to bottom, on first access. Shared base values therefore come
 * before the sections that copy or repeat them. `sections` at the end gathers three of those
 * sections into a list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationElveNia
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationCommonMockData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.ext.repeat

object PodcastHomeMockData {
    // Fixed seed so the mock data is the same on every run
    val rand = Random(1)

    /**
     * Taken from the common mock data so that the bookmark, continue-listening and episode-list
     * sections all start from the same episode.
     */
    val episode = PodcastDestinationCommonMockData.episode

    /**
     * Serves as the base for both album sections. The grid copies it and changes only the name,
     * while the list reuses this instance as is.
     */
    val album = AmaliaPodcastDestinationAlbum(
        id = "1",
        name = AmaliaLoremIpsum.short,
        episodeCountText = "10 afleveringen",
        imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
    )

    val highlight = AmaliaPodcastDestinationHighlight(
        id = "1",
        name = AmaliaLoremIpsum.short,
        description = AmaliaLoremIpsum.short,
        imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
    )

    /**
     * Each of the 16 names gets 2 to 11 lorem ipsum words, because `nextInt(2, 12)` excludes 12.
     * The names depend on how many draws were made before each one, so any new use of `rand`
     * placed ahead of this changes every grid name.
     */
    val albumGrid = AmaliaPodcastDestinationHomePageSection.AlbumGrid(
        title = "Ontdekken",
        items = List(16) { album.copy(name = AmaliaLoremIpsum.loremIpsum(rand.nextInt(2, 12))) },
    )

    /**
     * All eight entries are the same `album` instance, so they share id "1" and have identical
     * content.
     */
    val albumList = AmaliaPodcastDestinationHomePageSection.AlbumList(
        title = "Ontdekken",
        items = List(8) { album },
    )

    /**
     * Unlike the other episode sections, each entry here is a copy with a long description, which
     * gives multi-line text in the bookmark layout.
     */
    val bookmarks = AmaliaPodcastDestinationHomePageSection.Bookmarks(
        title = "Mijn lijst",
        items = List(8) { episode.copy(description = AmaliaLoremIpsum.long) },
    )

    /**
     * Holds the shared `episode` eight times unchanged; `episodeList` below is built the same way.
     */
    val continueListening = AmaliaPodcastDestinationHomePageSection.ContinueListening(
        title = "Verder luisteren",
        items = List(8) { episode },
    )

    val episodeList = AmaliaPodcastDestinationHomePageSection.EpisodeList(
        title = "Nieuwe afleveringen",
        items = List(8) { episode },
    )

    /**
     * These `const` values are compile-time constants, inlined wherever they are used.
     * `heroCallToActionText` feeds both hero series.
     */
    const val hero1Title = "Very cool podcast"
    const val heroCallToActionText = "Naar de podcast"

    /**
     * The id is the 0-based index as a string. `items` and `teasers` are built identically, so they
     * hold equal lists.
     */
    val favourites = AmaliaPodcastDestinationHomePageSection.Favourites(
        title = "Mijn series",
        items = List(8) { Favourite(it.toString(), AmaliaLoremIpsum.short, "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg") },
        teasers = List(8) { Favourite(it.toString(), AmaliaLoremIpsum.short, "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg") },
    )

    /**
     * Like `albumList`, this repeats one instance, so all eight highlights share id "1".
     */
    val highlightList = AmaliaPodcastDestinationHomePageSection.HighlightList(
        title = "Luistertips van de redactie",
        items = List(8) { highlight },
    )

    /**
     * 91 seconds is converted to milliseconds, giving 91000, which is the same unit
     * `elveNia2` writes directly as 180000 (3 minutes).
     */
    val elveNia1 = AmaliaPodcastDestinationElveNia(
        mcId = "",
        imageUrl = "https://picsum.photos/id/12/367/267",
        title = "Wateroverlast in Vlaanderen: wat is de situatie in de getroffen in de steden van België",
        isPremium = true,
        duration = 91.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
    )

    /**
     * Differs from `elveNia1` in image, title, premium flag and duration, so the audio bundle
     * shows both the premium and the free variant.
     */
    val elveNia2 = AmaliaPodcastDestinationElveNia(
        mcId = "",
        imageUrl = "https://picsum.photos/id/16/367/267",
        title = "Waar mag je tijdens avondspits hinder verwachten? Boeren dreigen verkeer A12 in Meise",
        isPremium = false,
        duration = 180000L,
    )

    /**
     * The items come from passing the two audio entries through the project's `repeat` extension
     * with 3, so both variants recur in the bundle.
     */
    val audioBundle = AmaliaPodcastDestinationHomePageSection.AudioBundle(
        title = "De weekupdate",
        description = "Elke maandag, in 10 minuten helemaal bij over de meest spraakmakende momenten van afgelopen week",
        items = listOf(elveNia1, elveNia2).repeat(3),
    )

    /**
     * This is a plain `val`, unlike the constants above, so it has to stay above `heroSeries1` to
     * be set when that hero is built.
     */
    val hero1Desc = AmaliaLoremIpsum.long

    /**
     * Uses both shared hero constants. `heroSeries2` takes its name and description inline and
     * reuses only the call-to-action text.
     */
    val heroSeries1 = AmaliaPodcastDestinationHeroSeries(
        id = "4129",
        name = hero1Title,
        description = hero1Desc,
        podcastImageUrl = "https://external-content.duckduckgo.com/iu/?u=https%3A%2F%2Fi.pinimg.com%2Foriginals%2Fa8%2F83%2Fd5%2Fa883d5f1b4d6ae0a7d25a5b02e56c66d.png&f=1&nofb=1&ipt=2b400622ba03c514f29cef808f338fea8e457a3f59c5e33e528780710881c49a&ipo=images",
        backgroundImageUrl = "https://external-content.duckduckgo.com/iu/?u=https%3A%2F%2Fgetwallpapers.com%2Fwallpaper%2Ffull%2F7%2F4%2Fe%2F186094.jpg&f=1&nofb=1&ipt=cd65dbbfa253226220a258832771a9a1c91649acce15012c6426c42af764aab6&ipo=images",
        callToActionText = heroCallToActionText,
        trailerEpisodeId = "aa",
    )

    val heroSeries2 = AmaliaPodcastDestinationHeroSeries(
        id = "1458",
        name = "Voorbeeld Podcast",
        description = "TV-columniste Sanne Voorbeeld en verslaggevers Jan Proef en Piet Test bespreken wekelijks zaken in de mediawereld",
        podcastImageUrl = "http://upload.wikimedia.org/wikipedia/commons/c/c5/Big_buck_bunny_poster_big.jpg",
        backgroundImageUrl = "https://external-content.duckduckgo.com/iu/?u=https%3A%2F%2Ftse3.mm.bing.net%2Fth%3Fid%3DOIP.Cd9maOUKHOLCRw0jrOAZFAHaEK%26pid%3DApi&f=1&ipt=e01dbd60f957888dba0cb3c95fc356d2741d1eaad6c5ee2f64f2f6b4cb21f594&ipo=images",
        callToActionText = heroCallToActionText,
        trailerEpisodeId = "aa",
    )

    /**
     * This builds four heroes in the order series 1, series 2, series 1, series 2. `heroSeries1`
     * and `heroSeries2` share `trailerEpisodeId`, so identical heroes appear more than once.
     */
    val heroBlock = AmaliaPodcastDestinationHomePageSection.HeroBlock(
        items = List(2) { listOf(heroSeries1, heroSeries2) }
            .flatten(),
    )

    /**
     * Lists episodes, then highlights, then the album grid; the list order sets the order of the
     * sections.
     */
    val sections = listOf(episodeList, highlightList, albumGrid)
}
