/*
 * Builds the episode page screen. A toolbar stays fixed at the top, and below it a pull-to-refresh
 * area fills the remaining height and holds a vertically scrolling column. The public entry point
 * chooses what to render from the page state. It then hands a hero model and a skeleton flag to
 * the private content composable, which draws the header, the description and the bottom spacing.
 * Every user interaction leaves through the single onAction callback, so the caller owns refresh,
 * playback and link handling. The refresh spinner is driven by isRefreshing from the caller rather
 * than derived from the state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.text.HtmlAnnotatedStringParser
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.component.PodcastDestinationEpisodeHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Stateless content composable for the Podcast Episode destination page.
 * Renders the toolbar above a pull-to-refresh area holding the episode header,
 * the scrollable description and a bottom spacer.
 *
 * HTML description is parsed via [nl.garnolin.mcdpg.amalia.common.compose.text.HtmlAnnotatedStringParser];
 * URL links call [PodcastEpisodePageAction.OpenUrl].
 *
 * When [state] is an error or loading, shows the episode skeleton (grey placeholder) rather
 * than real data. This keeps the layout intact without requiring separate loading/error UIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastEpisodePageContent(
    state: PodcastEpisodePageState,
    toolbarIconRes: Int?,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onAction: (PodcastEpisodePageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The toolbar sits outside the refresh box, so it stays put during a pull. It always
        // receives the real state and onAction, even while the body shows a skeleton.
        PodcastEpisodePageToolbar(state, toolbarIconRes, isBookmarkingEnabled, onAction)

        // weight(1f) gives this box all the height left below the toolbar. A pull emits Refresh,
        // and the spinner follows isRefreshing, not the state.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(PodcastEpisodePageAction.Refresh) },
            modifier = Modifier.fillMaxWidth().weight(1f),
        ) {
            // Any state other than Error, Loading and Content leaves the refresh area empty.
            when (state) {
                is PodcastEpisodePageState.Error,
                is PodcastEpisodePageState.Loading,
                -> {
                    // The placeholder gets a no-op callback, so tapping play or a link in the
                    // skeleton sends no action.
                    Content(
                        hero = PodcastEpisodeSkeletonData.hero,
                        onAction = {},
                        showAsSkeleton = true,
                    )
                }

                is PodcastEpisodePageState.Content -> {
                    Content(
                        hero = state.hero,
                        onAction = onAction,
                        showAsSkeleton = false,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Shared by the real and skeleton paths. showAsSkeleton only changes how things are drawn; the
 * same hero fields are laid out either way.
 */
@Composable
private fun Content(
    hero: AmaliaPodcastHeroData,
    onAction: (PodcastEpisodePageAction) -> Unit,
    showAsSkeleton: Boolean,
) {
    val theme = LocalPodcastDestinationTheme.current

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Episode header; its play button requests playback of the episode.
        PodcastDestinationEpisodeHeader(
            hero,
            showAsSkeleton,
            { onAction(PodcastEpisodePageAction.PlayEpisode) },
        )

        // Full episode description; HTML is preferred, plain text is the fallback. URL links call onAction.
        val descriptionHtml = hero.descriptionHtml
        val description = hero.description
        // The annotated text is cached and rebuilt only when the HTML, the plain text or the
        // onAction instance changes. A caller that passes a new lambda on every recomposition
        // therefore causes a re-parse each time.
        val descriptionAnnotated =
            remember(descriptionHtml, description, onAction) {
                // Blank HTML counts as absent: a descriptionHtml of "   " falls through to the
                // plain description, and a null description then yields empty text.
                if (!descriptionHtml.isNullOrBlank()) {
                    // Only Url annotations reach onAction; any other link kind is ignored when
                    // clicked.
                    HtmlAnnotatedStringParser.fromHtml(
                        descriptionHtml,
                        TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                        { link: LinkAnnotation ->
                            (link as? LinkAnnotation.Url)?.url
                                ?.let { onAction(PodcastEpisodePageAction.OpenUrl(it)) }
                        },
                    )
                } else {
                    AnnotatedString(description.orEmpty())
                }
            }

        // Padding comes before background, so the surface color starts 10dp inside the parent.
        // Together with the text's own 15dp padding, the words sit 25dp from the column edge.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .background(theme.colors.surface),
        ) {
            // skeleton is applied last, after the padding, so the placeholder covers only the text
            // area inside the 15dp inset.
            Text(
                text = descriptionAnnotated,
                modifier =
                    Modifier
                        .testTag("PodcastEpisodePageDescription")
                        .fillMaxWidth()
                        .padding(15.dp)
                        .skeleton(showAsSkeleton = showAsSkeleton),
                style = theme.typography.largeBody.copy(color = theme.colors.titleText),
            )
        }

        // Bottom spacing so content stays clear of the navigation bar.
        Spacer(modifier = Modifier.amaliaPlatformSpacing().navigationBarsPadding())
    }
}

@Composable
fun PreviewPodcastEpisodePageContent() {
    PodcastDestinationPreviewRoot {
        // Wraps the skeleton hero in a Content state, so the preview draws that data normally,
        // with showAsSkeleton false and bookmarking enabled.
        PodcastEpisodePageContent(
            state = PodcastEpisodePageState.Content(PodcastEpisodeSkeletonData.hero, shareRequest = null, isBookmarked = false),
            toolbarIconRes = null,
            isBookmarkingEnabled = true,
            isRefreshing = false,
            onAction = {},
        )
    }
}
