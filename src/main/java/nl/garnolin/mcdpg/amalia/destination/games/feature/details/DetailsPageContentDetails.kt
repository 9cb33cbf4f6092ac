/*
 * Renders the ready state of a game details screen as one scrolling LazyColumn. The column holds a
 * header with the title, introduction and push-subscription control, a sticky variant tab row, a
 * horizontal pager with one publication list per variant, and a bottom inset spacer. The tab row
 * and pager share one PagerState, so tapping a tab and swiping pages stay in step. The push state
 * decides which control sits beside the title. showAsSkeleton is passed down so the title, the
 * introduction and the publication items can draw as placeholders. Preview functions feed
 * PreviewData into DetailsPageContent in light and dark themes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.common.tabs.GamesDestinationTabRow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/**
 * Builds the details body from already-loaded data. selectedVariantIndex is only the pager's
 * initial page: rememberPagerState uses it on first composition, so later changes to the argument
 * do not move the pager. The page count is a lambda reading variantItems.size, so it follows the
 * current list.
 */
@Composable
@Suppress("LongParameterList")
internal fun DetailsPageContentDetails(
    info: GameInformation,
    selectedVariantIndex: Int,
    variantItems: List<GameVariant>,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (id: String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val material = LocalThemeData.current.material
    val variantPagerState = rememberPagerState(
        initialPage = selectedVariantIndex,
        initialPageOffsetFraction = 0f,
        pageCount = { variantItems.size }
    )

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            GameInfo(
                info,
                pushState,
                onSubscribePush,
                onUnsubscribePush,
                showAsSkeleton
            )
        }

        // Tabs appear only with two or more variants. With exactly one variant the pager still
        // shows that page, just without tabs. With zero variants the page count is 0 and the pager
        // draws nothing.
        if (variantItems.size > 1) {
            // stickyHeader keeps the tabs pinned at the top of the list while GameInfo scrolls
            // away above them.
            stickyHeader {
                GamesDestinationTabRow(variantPagerState, variantItems, { it.name })
            }
        }

        item {
            // The pager lives inside a lazy item, so it is sized to its content. Each page indexes
            // variantItems directly, which holds because the pager only asks for pages below
            // pageCount.
            HorizontalPager(
                state = variantPagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) { page ->
                PublicationList(variantItems[page], onPublicationClick, showAsSkeleton)
            }
        }

        item {
            // Adds the navigation bar inset after the last publication so it can scroll clear of
            // the system bar.
            Spacer(Modifier.navigationBarsPadding())
        }
    }
}

/**
 * Emits its spacers, row and text straight into the caller's layout, which here is a LazyColumn
 * item where they stack vertically. The title row shows a push control on the right for Loading,
 * Subscribed and Unsubscribed. A matching 48dp empty box on the left keeps the title centred.
 * Disabled shows neither.
 */
@Composable
internal fun GameInfo(
    info: GameInformation,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    showAsSkeleton: Boolean = false
) {
    val strings = LocalStringProvider.current
    val theme = LocalThemeData.current
    val sectionTheme = theme.section
    Spacer(modifier = Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Placeholder that balances the push button on the other side of the title
        if (pushState == DetailsViewState.Details.Ready.PushState.Loading ||
            pushState == DetailsViewState.Details.Ready.PushState.Subscribed ||
            pushState == DetailsViewState.Details.Ready.PushState.Unsubscribed
        ) {
            Box(modifier = Modifier.size(48.dp))
        }

        // While showAsSkeleton is true, the title is drawn as a placeholder 50dp tall and half the
        // row wide.
        Text(
            text = info.title,
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .skeleton(
                    isVisible = showAsSkeleton,
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(0.5f)
                ),
            textAlign = TextAlign.Center,
            style = sectionTheme.textStyles.title
        )

        // Exhaustive over the four push states. Each visible branch takes 48dp, matching the left
        // placeholder box.
        when (pushState) {
            // 18dp indicator plus 15dp padding on each side gives 18 + 30 = 48dp, the same width
            // as the balancing box.
            DetailsViewState.Details.Ready.PushState.Loading ->
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.dp)
                        .size(18.dp),
                    color = theme.push.icons.subscribed.color,
                    strokeWidth = 2.dp
                )

            // Already subscribed: tapping the icon unsubscribes, and the icon uses the subscribed
            // theme.
            DetailsViewState.Details.Ready.PushState.Subscribed ->
                PushIconButton(
                    onUnsubscribePush,
                    theme.push.icons.subscribed
                )

            // Not yet subscribed: the subscribe button is wrapped in a coach mark identified as
            // "subscribe_game_push". Its title and description come from the string provider.
            DetailsViewState.Details.Ready.PushState.Unsubscribed -> {
                @Suppress("MagicNumber")
                AmaliaCoachMark(
                    properties = AmaliaCoachMarkProperties.Enabled(
                        identifier = "subscribe_game_push",
                        text = AmaliaCoachMarkProperties.Enabled.Text.Enriched(
                            title = strings.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title),
                            description = strings.getString(
                                StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description
                            )
                        )
                    ),
                    style = theme.coachMark.toStyle()
                ) {
                    PushIconButton(
                        onSubscribePush,
                        theme.push.icons.unsubscribed
                    )
                }
            }

            // Disabled renders nothing here, and no placeholder was added earlier, so the title
            // centres on its own.
            DetailsViewState.Details.Ready.PushState.Disabled -> {}
        }
    }

    Spacer(modifier = Modifier.size(15.dp))

    // The introduction gets a 50dp-high skeleton across the padded width while loading.
    Text(
        text = info.introduction,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .skeleton(
                isVisible = showAsSkeleton,
                modifier = Modifier.height(50.dp)
            ),
        textAlign = TextAlign.Center,
        style = sectionTheme.textStyles.subtitle
    )

    Spacer(modifier = Modifier.size(10.dp))
}

/**
 * Previews the full details page from PreviewData's default ready state. Callbacks are no-ops and
 * there is no feedback handler. It is rendered once per value of BooleanPreviewProvider.
 */
@PreviewLightDark
@Composable
fun PreviewDetailsPageReadyContent(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        DetailsPageContent(
            viewState = PreviewData.createReadyDetailsViewState(),
            onSubscribePush = {},
            onUnsubscribePush = {},
            onBack = {},
            onPublicationClick = {},
            onFeedbackClick = null
        )
    }
}

/**
 * Uses a single publication, exercising the branch where the spotlight hides its title and the
 * 300dp spacer replaces the list.
 */
@PreviewLightDark
@Composable
fun PreviewDetailsPageReadyContentSinglePublication(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        DetailsPageContent(
            viewState = PreviewData.createReadyDetailsViewState(
                publications = PreviewData.createPublications(count = 1)
            ),
            onSubscribePush = {},
            onUnsubscribePush = {},
            onBack = {},
            onPublicationClick = {},
            onFeedbackClick = null
        )
    }
}

/**
 * Shows the push control in its Loading state, with the progress indicator beside the title.
 */
@PreviewLightDark
@Composable
fun PreviewDetailsPageReadyContentWithLoadingPush(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        DetailsPageContent(
            viewState = PreviewData.createReadyDetailsViewState(
                pushState = DetailsViewState.Details.Ready.PushState.Loading
            ),
            onSubscribePush = {},
            onUnsubscribePush = {},
            onBack = {},
            onPublicationClick = {},
            onFeedbackClick = null
        )
    }
}

/**
 * Shows the Disabled push state, where the title row has no button and no placeholder box.
 */
@PreviewLightDark
@Composable
fun PreviewDetailsPageReadyContentWithoutPush(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        DetailsPageContent(
            viewState = PreviewData.createReadyDetailsViewState(
                pushState = DetailsViewState.Details.Ready.PushState.Disabled
            ),
            onSubscribePush = {},
            onUnsubscribePush = {},
            onBack = {},
            onPublicationClick = {},
            onFeedbackClick = null
        )
    }
}

/**
 * Lays out one variant's publications. The first one becomes a spotlight with a play action, and
 * the rest follow as dividers and list items. Every click reports the publication's publicationId
 * through onPublicationClick.
 */
@Composable
internal fun PublicationList(
    currentVariant: GameVariant,
    onPublicationClick: (id: String) -> Unit,
    showAsSkeleton: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Splits the publications into head and tail. For example, [A, B, C] gives A and [B, C],
        // [A] gives A and [], and an empty collection gives null and [].
        val (firstPublication, publicationList) = currentVariant.publications.toList().let {
            @Suppress("MagicNumber")
            it.firstOrNull() to it.drop(1)
        }

        @Suppress("MagicNumber")
        Spacer(modifier = Modifier.size(30.dp))

        if (firstPublication != null) {
            GamePublicationSpotlight(
                publication = firstPublication,
                isTitleVisible = publicationList.isNotEmpty(),
                onPlayClick = {
                    onPublicationClick(firstPublication.publicationId)
                },
                showAsSkeleton = showAsSkeleton
            )

            @Suppress("MagicNumber")
            Spacer(modifier = Modifier.size(25.dp))
        }

        // A divider and a 20dp gap separate the spotlight from the list.
        if (publicationList.isNotEmpty()) {
            ListItemDivider()

            @Suppress("MagicNumber")
            Spacer(modifier = Modifier.size(20.dp))

            publicationList.forEach { publication ->
                GamePublicationListItem(
                    publication = publication,
                    onClick = {
                        onPublicationClick(publication.publicationId)
                    },
                    showAsSkeleton = showAsSkeleton
                )

                // Adds dividers between items but not after the final one, comparing each item
                // with the list's last element by equality.
                if (publication != publicationList.last()) {
                    ListItemDivider()
                }
            }
        } else {
            @Suppress("MagicNumber")
            Spacer(modifier = Modifier.size(300.dp))
        }
    }
}

/**
 * Draws the 18dp push icon from the theme's vector resource, tinted with the theme colour, inside
 * an IconButton. The button is tagged "PushIconButton" for tests. The icon has no content
 * description.
 */
@Composable
private fun PushIconButton(
    onClick: () -> Unit,
    theme: PushThemeData.Icon
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("PushIconButton")
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(theme.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = theme.color
        )
    }
}
