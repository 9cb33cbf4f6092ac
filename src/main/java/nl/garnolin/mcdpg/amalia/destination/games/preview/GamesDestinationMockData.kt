/*
 * Builds a fixed set of games-destination domain models as properties of one singleton object: a
 * game detail in a full and a minimal form, playlists, bundles, featured lists, recently played
 * options and news items. Each collection is filled in a mutable builder inside an apply block and
 * then converted with toImmutableList, so every exposed collection is an immutable
 * kotlinx.collections.immutable list. The properties do not read each other and share no mutable
 * state. Kotlin initialises all of them together the first time any member of the object is
 * touched, in declaration order. Several properties form contrasting pairs, such as detail against
 * detailMinimal, filled against empty playlists, and bundles against featured.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Being internal, the object is visible only inside its module, and because it is an object there
 * is exactly one instance, so every reader in the process gets the same sample values.
 */
internal object GamesDestinationMockData {
    /**
     * A full game detail with three variants. selectedVariantIndex 0 selects the first variant,
     * "Easy Peazy" with variantId "2"; any index of 3 or above would point past the list. Only the
     * first variant mixes player states across its four publications: Idle, Completed.Result with
     * a rank text, Started.WithoutProgress, then Idle again. The other two variants hold three
     * publications each, all Idle. The same publicationId values recur in every variant, so a
     * publication id is unique only within one variant. Push notifications are marked as
     * supported, unlike detailMinimal.
     */
    val detail =
        GameDetails(
            gameId = "1337",
            gameUrn = "urn:garnolin:entertainment:games:game/1337",
            info =
                GameInformation(
                    title = "Checkers",
                    introduction = "Play checkers with your hand. It is fun to play. Do not use your feet.",
                    icon = Image("icon.png", "checkers"),
                ),
            variants =
                GameVariants(
                    selectedVariantIndex = 0,
                    items =
                        listOf(
                            GameVariant(
                                variantId = "2",
                                name = "Easy Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            largeIcon = Image("rosa.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "233423",
                                            name = "Rosin",
                                            largeIcon = Image("rosin.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState =
                                                GamePublicationItem.PlayerState.Stateful.Completed
                                                    .Result("Beginner rank"),
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23223",
                                            name = "Super",
                                            largeIcon = Image("super.png", "reformidans"),
                                            icon = Image("super.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState =
                                                GamePublicationItem.PlayerState.Stateful.Started
                                                    .WithoutProgress,
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23224",
                                            name = "Super2",
                                            largeIcon = Image("super1.png", "reformidans"),
                                            icon = Image("super1.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                    ),
                            ),
                            GameVariant(
                                variantId = "3",
                                name = "Medium Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            largeIcon = Image("rosa.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "233423",
                                            name = "Rosin",
                                            largeIcon = Image("rosin.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23223",
                                            name = "Super",
                                            largeIcon = Image("super.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                    ),
                            ),
                            GameVariant(
                                variantId = "4",
                                name = "Hardcore Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            largeIcon = Image("rosa.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "233423",
                                            name = "Rosin",
                                            largeIcon = Image("rosin.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23223",
                                            name = "Super",
                                            largeIcon = Image("super.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                    ),
                            ),
                        ),
                ),
            isPushNotificationSupported = true,
        )

    /**
     * Five playlists in a fixed order: three filled lists followed by two empty ones, so a reader
     * of this value meets both a populated and an empty GameList. All five carry the same
     * TrackingVariables slug, so the slug cannot tell the lists apart.
     */
    val playlists =
        mutableListOf<GameList>()
            .apply {
                // The mutable list exists only inside the apply block. toImmutableList copies it
                // into an immutable list, so the GameList added below holds a collection that can
                // no longer grow or shrink.
                val topGames =
                    mutableListOf<GameListItem>()
                        .apply {
                            // Arguments are positional. The three leading strings share one type,
                            // so a change to the parameter order of GameListItem would move these
                            // values into the wrong fields without a compile error.
                            add(
                                GameListItem(
                                    "1",
                                    "Bubble Shooter",
                                    "Super leuk spel",
                                    Image("https://local.image", "Game image bubble shooter"),
                                    false,
                                ),
                            )
                            // Ids "1" and "2" are unique only within this list. The same two items
                            // with the same ids reappear in the puzzle and brain-training lists
                            // and in the bundles and featured sets.
                            add(
                                GameListItem(
                                    "2",
                                    "Sudoku",
                                    "Super moeilijk",
                                    Image("https://local.image", "Game image sudoku"),
                                    false,
                                ),
                            )
                        }.toImmutableList()
                // Added first, so it sits at index 0 of playlists. "Top 10" is only a label
                // string; the list holds the two items built above, and nothing checks the count
                // against the label.
                add(
                    GameList(
                        "Top 10",
                        topGames,
                        GameList.TrackingVariables(slug = "slug"),
                    ),
                )

                // Built the same way as topGames and with identical content. Only the label it
                // gets when it is added below differs.
                val puzzle =
                    mutableListOf<GameListItem>()
                        .apply {
                            add(
                                GameListItem(
                                    "1",
                                    "Bubble Shooter",
                                    "Super leuk spel",
                                    Image("https://local.image", "Game image bubble shooter"),
                                    false,
                                ),
                            )
                            add(
                                GameListItem(
                                    "2",
                                    "Sudoku",
                                    "Super moeilijk",
                                    Image("https://local.image", "Game image sudoku"),
                                    false,
                                ),
                            )
                        }.toImmutableList()
                // Index 1 of playlists. Its tracking slug is the same as for every other list.
                add(
                    GameList(
                        "Puzzels",
                        puzzle,
                        GameList.TrackingVariables(slug = "slug"),
                    ),
                )

                // A third copy of the same two items, added at index 2 of playlists.
                val braintraining =
                    mutableListOf<GameListItem>()
                        .apply {
                            add(
                                GameListItem(
                                    "1",
                                    "Bubble Shooter",
                                    "Super leuk spel",
                                    Image("https://local.image", "Game image bubble shooter"),
                                    false,
                                ),
                            )
                            add(
                                GameListItem(
                                    "2",
                                    "Sudoku",
                                    "Super moeilijk",
                                    Image("https://local.image", "Game image sudoku"),
                                    false,
                                ),
                            )
                        }.toImmutableList()
                add(
                    GameList(
                        "Brain Training",
                        braintraining,
                        GameList.TrackingVariables(slug = "slug"),
                    ),
                )

                // persistentListOf with no arguments returns an empty immutable list directly, so
                // this list needs no builder. The GameList added at index 3 has zero items.
                val reactiongames = persistentListOf<GameListItem>()
                add(
                    GameList(
                        "Reaction Games",
                        reactiongames,
                        GameList.TrackingVariables(slug = "slug"),
                    ),
                )

                // The second empty list, and the last entry at index 4. Any code that reads
                // playlists has to cope with a GameList whose item list is empty.
                val chillgames = persistentListOf<GameListItem>()
                add(
                    GameList(
                        "Chill Games",
                        chillgames,
                        GameList.TrackingVariables(slug = "slug"),
                    ),
                )
            }.toImmutableList()

    /**
     * Two bundles that differ in size and in containsMoreItems. The first has three items and
     * containsMoreItems set to true; the second has two items and false. The flag is set by hand
     * and is not derived from the item count, so changing one does not change the other.
     */
    val bundles =
        mutableListOf<GameBundle>()
            .apply {
                // The only bundle with three items, and the only place besides the first featured
                // list where the item with id "3" appears.
                add(
                    GameBundle(
                        id = "1",
                        title = "Nieuwe spellen",
                        subtitle = "Nieuwe spellen om te spelen",
                        containsMoreItems = true,
                        items =
                            mutableListOf<GameListItem>()
                                .apply {
                                    add(
                                        GameListItem(
                                            "1",
                                            "Bubble Shooter",
                                            "Super leuk spel",
                                            Image("https://local.image", "Game image bubble shooter"),
                                            false,
                                        ),
                                    )
                                    add(
                                        GameListItem(
                                            "2",
                                            "Sudoku",
                                            "Super moeilijk",
                                            Image("https://local.image", "Game image sudoku"),
                                            false,
                                        ),
                                    )
                                    // The single item with id "3". Its subtitle repeats the Sudoku
                                    // text, while its title and image description are its own.
                                    add(
                                        GameListItem(
                                            "3",
                                            "Running",
                                            "Super moeilijk",
                                            Image("https://local.image", "Game image running"),
                                            false,
                                        ),
                                    )
                                }.toImmutableList(),
                        trackingVariables = GameBundle.TrackingVariables(slug = "slug"),
                    ),
                )
                // Same tracking slug as the first bundle, so bundles can be told apart only by id
                // or title.
                add(
                    GameBundle(
                        id = "2",
                        title = "Kerstspellen",
                        subtitle = "Spellen om te spelen met kerst",
                        containsMoreItems = false,
                        items =
                            mutableListOf<GameListItem>()
                                .apply {
                                    // This Bubble Shooter entry has a longer subtitle than the
                                    // same game elsewhere in the object. Id and title still match
                                    // the other copies.
                                    add(
                                        GameListItem(
                                            "1",
                                            "Bubble Shooter",
                                            "Super leuk spel en we zijn aan het genieten!!!",
                                            Image("https://local.image", "Game image bubble shooter"),
                                            false,
                                        ),
                                    )
                                    add(
                                        GameListItem(
                                            "2",
                                            "Sudoku",
                                            "Super moeilijk",
                                            Image("https://local.image", "Game image sudoku"),
                                            false,
                                        ),
                                    )
                                }.toImmutableList(),
                        trackingVariables = GameBundle.TrackingVariables(slug = "slug"),
                    ),
                )
            }.toImmutableList()

    /**
     * The same content as bundles, expressed as GameList values. Titles, items and slug match the
     * two bundles in order, but a GameList has no id, subtitle or containsMoreItems.
     */
    val featured =
        mutableListOf<GameList>()
            .apply {
                // The title and item list are passed positionally while trackingVariables is
                // named. Kotlin accepts this mix because the named argument comes last, at its own
                // position.
                add(
                    GameList(
                        "Nieuwe spellen",
                        mutableListOf<GameListItem>()
                            .apply {
                                add(
                                    GameListItem(
                                        "1",
                                        "Bubble Shooter",
                                        "Super leuk spel",
                                        Image("https://local.image", "Game image bubble shooter"),
                                        false,
                                    ),
                                )
                                add(
                                    GameListItem(
                                        "2",
                                        "Sudoku",
                                        "Super moeilijk",
                                        Image("https://local.image", "Game image sudoku"),
                                        false,
                                    ),
                                )
                                add(
                                    GameListItem(
                                        "3",
                                        "Running",
                                        "Super moeilijk",
                                        Image("https://local.image", "Game image running"),
                                        false,
                                    ),
                                )
                            }.toImmutableList(),
                        trackingVariables = GameList.TrackingVariables(slug = "slug"),
                    ),
                )
                // Mirrors the second bundle, including its longer first subtitle, so both sets
                // render the same items for this title.
                add(
                    GameList(
                        "Kerstspellen",
                        mutableListOf<GameListItem>()
                            .apply {
                                add(
                                    GameListItem(
                                        "1",
                                        "Bubble Shooter",
                                        "Super leuk spel en we zijn aan het genieten!!!",
                                        Image("https://local.image", "Game image bubble shooter"),
                                        false,
                                    ),
                                )
                                add(
                                    GameListItem(
                                        "2",
                                        "Sudoku",
                                        "Super moeilijk",
                                        Image("https://local.image", "Game image sudoku"),
                                        false,
                                    ),
                                )
                            }.toImmutableList(),
                        trackingVariables = GameList.TrackingVariables(slug = "slug"),
                    ),
                )
            }.toImmutableList()

    /**
     * The smallest GameDetails shape: one variant holding one Idle publication, so
     * selectedVariantIndex 0 is the only valid index. Push notifications are marked as
     * unsupported, the opposite of detail. Id, URN and game information are identical to detail,
     * so the two differ only in their variants and this push flag.
     */
    val detailMinimal =
        GameDetails(
            gameId = "1337",
            gameUrn = "urn:garnolin:entertainment:games:game/1337",
            info =
                GameInformation(
                    title = "Checkers",
                    introduction = "Play checkers with your hand. It is fun to play. Do not use your feet.",
                    icon = Image("icon.png", "checkers"),
                ),
            variants =
                GameVariants(
                    selectedVariantIndex = 0,
                    items =
                        listOf(
                            GameVariant(
                                variantId = "2",
                                name = "Easy Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            largeIcon = Image("rosa.png", "reformidans"),
                                            icon = Image("rosa.png", "reformidans"),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                            isPremium = false,
                                        ),
                                    ),
                            ),
                        ),
                ),
            isPushNotificationSupported = false,
        )

    /**
     * Four recently played options, built with listOf and then converted to an immutable list. The
     * first has a much longer title and subtitle than the others. The third and fourth share the
     * gameId "quemy" and differ only in title and icon, so a lookup by gameId cannot tell them
     * apart.
     */
    val recentlyPlayedOptionItems =
        listOf(
            RecentlyPlayedOptionItem(
                gameId = "perpetua",
                title = "Posse Long Title Maybe 2 lines. Add a little more",
                subtitle = "Posse Long Subtitle Maybe 3 lines, let's go lots of text. Text Text text. Yes yes yes! More text!",
                icon = Image("vidisse.png", "minim"),
            ),
            RecentlyPlayedOptionItem(
                gameId = "quem",
                title = "Periculis",
                subtitle = "Big text",
                icon = Image("bibendum.png", "varius"),
            ),
            RecentlyPlayedOptionItem(
                gameId = "quemy",
                title = "Periculise",
                subtitle = "Big text",
                icon = Image("bibendumz.png", "varius"),
            ),
            RecentlyPlayedOptionItem(
                gameId = "quemy",
                title = "Kruiswoord",
                subtitle = "Big text",
                icon = Image("bibendumz1.png", "varius"),
            ),
        ).toImmutableList()

    /**
     * A NewsItems wrapper around an immutable list built in a mutable builder, like the other
     * collections here.
     */
    val newsItems =
        NewsItems(
            newsItems =
                mutableListOf<NewsItem>()
                    .apply {
                        // Both entries are built from identical arguments, and the fields shown
                        // include no id, so only their position in the list separates them.
                        add(
                            NewsItem(
                                title = "Bubble Shooter",
                                label = "GAMERS",
                                url = "https://local.url",
                                image = Image("https://local.image", "Game image bubble shooter"),
                            ),
                        )
                        add(
                            NewsItem(
                                title = "Bubble Shooter",
                                label = "GAMERS",
                                url = "https://local.url",
                                image = Image("https://local.image", "Game image bubble shooter"),
                            ),
                        )
                    }.toImmutableList(),
        )
}
