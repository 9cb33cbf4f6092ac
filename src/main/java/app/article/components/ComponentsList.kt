/*
 * Renders an article as one lazy column: first the items built from its filtered components, then
 * fixed trailing sections such as the paywall view, comments, source label and share buttons, and,
 * outside collections, ads and cross-promotion rows. The article's UAM, advertorial and collection
 * flags pick one ArticleStyle. That style decides which components survive filtering, the optional
 * sticky header, the leading title or action item, and whether the collections toolbar and
 * back-to-top button are drawn. A single LazyListState is seeded from the ArticleFilter and is
 * used for scroll-percentage analytics, the end-reached event and the toolbar colour.
 * Recommendation data goes from the article into RecommendationViewModel once, and its collected
 * state feeds the component items and cross-promotion rows.
 */
package app.article.components

import android.content.Context
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.AuthorInfo
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.TableOfContents
import com.dallania.module.network.model.Title
import com.pritefen.extension.shareArticle
import app.article.ArticleFilter
import app.recommendation.NavAttribute
import app.article.CommentsState
import app.article.recommendation.RecommendationViewModel
import app.article.collections.CollectionsToolbar
import app.article.collections.ToolbarIconButton
import app.analytics2.RegisterPercentageListener
import app.analytics2.ScrollAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The opt-in covers stickyHeader, which Compose Foundation marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ComponentsList(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleFilter,
    view: View?,
    isSubscriber: Boolean,
    isLoggedIn: Boolean,
    userName: String?,
    commentsState: CommentsState?,
    onLanviTecItemTap: (NavAttribute) -> Unit,
    onArticleDispose: (ArticleFilter) -> Unit,
    onArticleAnalyticsAction: (ScrollAction) -> Unit,
    loadMoreComments: (String, Int, String?) -> Unit,
    postComment: (String, String) -> Unit,
    reportComment: (String, String) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (ShareType) -> Unit,
    openInlineArticleDialog: (String, String, String?, String?, Int) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (String) -> Unit,
    isReadLater: Boolean,
    recommendationViewModel: RecommendationViewModel = viewModel(),
) {
    // One scope is shared by the table-of-contents item and the back-to-top button, because scroll
    // animations must run in a coroutine rather than during composition.
    val coroutineScope = rememberCoroutineScope()
    // rememberLazyListState reads the saved index and offset only on first composition, so later
    // changes to scrollState do not move the list.
    val listState = rememberLazyListState(
        scrollState.firstVisibleItemIndex,
        scrollState.firstVisibleItemScrollOffset
    )
    // derivedStateOf makes readers react only when the boolean flips, not on every scroll frame.
    val isAtBottom by remember {
        derivedStateOf {
            // With 20 items and the last visible index at 19, 19 + 1 equals 20, so the list is at
            // the bottom; when nothing is visible the fallback makes the right side 1, which is
            // true only for a one-item list.
            listState.layoutInfo.totalItemsCount == (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
        }
    }

    // These are remembered without keys, so they keep the first articleDetail's values even if a
    // later composition passes a different article.
    val middleAd = remember { articleDetail.middleAd }
    val bottomAd = remember { articleDetail.bottomAd }
    val allAds = remember { articleDetail.recommendationAd }
    val recommendations = remember { articleDetail.crossPromotion }

    val isAdvertorial = remember { articleDetail.advertorial == true }
    val hasAdvertorialLabel = remember {
        // UAM articles are excluded because the UAM intro header takes the only sticky header
        // slot.
        isAdvertorial && !articleDetail.label.isNullOrBlank() && articleDetail.uitAndereMedia == null
    }
    val isUam = remember { articleDetail.uitAndereMedia != null }
    val hasComments = remember { articleDetail.comments?.commentsEnabled == true }
    // Collecting here recomposes the list whenever the view model publishes new recommendation
    // state.
    val recommendationState = recommendationViewModel.state.collectAsState().value
    // The order sets precedence: an article that is both UAM and advertorial is UAM, and an
    // advertorial collection is styled as Advertorial.
    val layoutStyle = when {
        isUam -> ArticleStyle.UAM
        isAdvertorial -> ArticleStyle.Advertorial
        articleDetail.isCollection -> ArticleStyle.Collections
        else -> ArticleStyle.Regular
    }
    // The filtered list is not remembered, so it is rebuilt on every recomposition.
    val components = articleDetail.componentsList.filterComponents(layoutStyle)

    RegisterPercentageListener(listState) { percentage, itemCount, index, itemType ->
        // The label header takes the first list position
        val component = components.getOrNull(if (hasAdvertorialLabel) index + 1 else index)
        // For indices past the end of components, such as the trailing sections, getOrNull gives
        // null, so the item type names the item and the component id is null; the reported
        // position is 1-based.
        val componentId = component?.id
        onArticleAnalyticsAction(
            ScrollAction.UpdateScrollPercentage(
                percentage,
                componentId ?: itemType,
                index + 1,
                componentId,
                itemCount
            )
        )
    }

    // Keyed on Unit, this runs once each time ComponentsList enters composition, with the
    // remembered recommendations and ads.
    LaunchedEffect(Unit) {
        recommendationViewModel.updateLanviTec(recommendations, allAds)
    }

    // Because of distinctUntilChanged, EndReached fires once per arrival at the bottom, and again
    // only after scrolling away and coming back.
    LaunchedEffect(listState) {
        snapshotFlow { isAtBottom }
            .distinctUntilChanged()
            .onEach { reachedBottom ->
                if (reachedBottom) onArticleAnalyticsAction(ScrollAction.EndReached)
            }
            .launchIn(this)
    }

    // Keyed on Unit, the effect is set up once and disposed when ComponentsList leaves
    // composition, with the dispose callback and the live list state passed to
    // ScrollStateDisposable.
    DisposableEffect(Unit) {
        ScrollStateDisposable(onArticleDispose, listState)
    }

    // Shared by the DetailComponentItems so that a collection skips only its first picture.
    val firstPictureShown = remember { Ref.BooleanRef() }
    // Only the first AuthorInfo counts; authorName is null when there is none or it has no author.
    val item = components.firstOrNull { it is AuthorInfo }
    val authorName = (item as? AuthorInfo)?.author?.name

    // Only collections get a list background, and it uses the same colour resource as the toolbar
    // and the back-to-top button.
    val listModifier = if (layoutStyle == ArticleStyle.Collections) {
        Modifier.background(colorResource(2131099922))
    } else {
        Modifier
    }
    // The horizontal padding applies to every item, including the sticky headers and the trailing
    // sections.
    LazyColumn(
        modifier = listModifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = dimensionResource(2131165808))
    ) {
        // At most one sticky header is added, since hasAdvertorialLabel is already false for UAM
        // articles.
        if (isUam) {
            stickyHeader { index ->
                with(ArticleIntroHeader(articleDetail)) { renderIntroHeader(index) }
            }
        } else if (hasAdvertorialLabel) {
            stickyHeader { index ->
                with(ArticleSourceHeader(articleDetail)) { renderSourceHeader(index) }
            }
        }

        // A collection gets a leading title item only when it has a picture component with a
        // non-null URL; otherwise no leading item is added.
        if (layoutStyle == ArticleStyle.Collections) {
            val pictureComponent = components.firstOrNull { it is PictureComponent } as? PictureComponent
            if (pictureComponent != null) {
                val imageUrl = pictureComponent.picture?.url
                if (imageUrl != null) {
                    item {
                        with(ArticleTitleItem(
                            imageUrl,
                            articleDetail
                        )) { renderTitle() }
                    }
                    components.toMutableList().remove(pictureComponent)
                    components.toMutableList().removeIf { it is Title }
                }
            }
        } else {
            // Every non-collection article starts with the action item, ahead of its components.
            item {
                with(ArticleActionItem(
                    recommendationViewModel,
                    articleId,
                    articleDetail
                )) { renderAction() }
            }
        }

        // position is the index in the filtered list, and the keyed items below include it in
        // their keys.
        components.forEachIndexed { position, component ->
            when (component) {
                is SelriTia -> {
                    // Without a key, this item's identity is its position in the list; contentType
                    // lets LazyColumn reuse compositions among items with the same action type.
                    item(contentType = component.actionType.value) {
                        with(SelriTiaItem(
                            component,
                            articleDetail,
                            recommendationState,
                            isSubscriber,
                            navigateToImageGallery,
                            onLinkClicked,
                            adContext,
                            shareIntent,
                            onTtsFeedbackClicked,
                            layoutStyle
                        )) { renderSelriTia() }
                    }
                }

                is InsetComponent -> {
                    // Inner components are deduplicated by their text because the lazy item key is
                    // the inset's position plus that text, and LazyColumn keys must be unique.
                    component.safeComponents
                        .distinctBy { it.asText() }
                        .forEachIndexed { index, innerComponent ->
                            item(key = "$position:${innerComponent.asText()}", contentType = innerComponent.actionType.value) {
                                // The index passed here counts within the deduplicated inner list,
                                // not within the original safeComponents.
                                with(InsetComponentItem(
                                    layoutStyle,
                                    index,
                                    component,
                                    articleDetail,
                                    recommendationState,
                                    innerComponent,
                                    isSubscriber,
                                    navigateToImageGallery,
                                    onLinkClicked,
                                    adContext,
                                    shareIntent,
                                    onTtsFeedbackClicked
                                )) { renderInsetItem() }
                            }
                        }
                }

                is InlineArticleComponent -> {
                    // The inline item receives the whole component list and the author name along
                    // with its own component.
                    item {
                        with(InlineComponentItem(
                            component,
                            components,
                            authorName,
                            onLinkClicked,
                            navigateToImageGallery,
                            openInlineArticleDialog,
                            layoutStyle
                        )) { renderInlineItem() }
                    }
                }

                is TableOfContents -> {
                    // The table of contents gets the shared coroutine scope and list state,
                    // together with the full component list.
                    item {
                        ComponentsListItem(
                            component,
                            coroutineScope,
                            components,
                            listState,
                            layoutStyle
                        ).renderItem(this)
                    }
                }

                else -> {
                    // The position goes before the text, so components with the same text, here or
                    // in an inset, still get different keys.
                    item(key = "$position:${component.asText()}", contentType = component.actionType.value) {
                        // Every detail item gets the same firstPictureShown reference, so
                        // whichever renders the first picture decides for the rest.
                        DetailComponentItem(
                            layoutStyle,
                            component,
                            firstPictureShown,
                            articleDetail,
                            recommendationState,
                            isSubscriber,
                            navigateToImageGallery,
                            onLinkClicked,
                            adContext,
                            shareIntent,
                            onTtsFeedbackClicked
                        ).renderComponent(this)
                    }
                }
            }
        }

        // The paywall item is added for every article, directly after the components, even when
        // view is null.
        item(contentType = "paywall") {
            ViewItem(view).renderView(this)
        }

        // A null comments block or commentsEnabled of null or false leaves out the comments
        // section.
        if (hasComments) {
            item(contentType = "comments") {
                SectionItem(
                    commentsState,
                    loadMoreComments,
                    articleId,
                    isLoggedIn,
                    userName,
                    postComment,
                    reportComment,
                    navigateToLoginScreen
                ).renderSection(this)
            }
        }

        // The source label is shown for every advertorial or UAM article, whether or not it has a
        // label.
        if (isAdvertorial || isUam) {
            item(contentType = "advertorialDisclaimer") {
                SourceLabelItem(
                    articleDetail,
                    onLinkClicked
                ).renderSourceLabel(this)
            }
        }

        // Share buttons are added for every article style.
        item(contentType = "share") {
            ShareItem(
                layoutStyle,
                articleDetail,
                shareIntent
            ).renderShareButtons(this)
        }

        // Collections get no ads and no cross-promotion rows.
        if (layoutStyle != ArticleStyle.Collections) {
            if (middleAd != null) {
                item(contentType = "ad") {
                    with(AdBannerItem(
                        middleAd,
                        adContext
                    )) { renderAdBanner() }
                }
            }
            // These items come from the view model state, so the list grows or shrinks as
            // updateLanviTec results arrive.
            items(recommendationState.flattenLanviTec.size) { index ->
                CrossPromotionItemContent(recommendationState.flattenLanviTec, onLanviTecItemTap, recommendationState, adContext)
                    .invoke(this, index)
            }
            // The bottom ad follows the cross-promotion rows, so it moves down as those rows
            // arrive.
            if (bottomAd != null) {
                item(contentType = "ad") {
                    with(AdBannerSecondaryItem(
                        bottomAd,
                        adContext
                    )) { renderAdBannerSecondary() }
                }
            }
        }

    }

    if (layoutStyle == ArticleStyle.Collections) {
        var showBackToTop by remember { mutableStateOf(true) }
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
                showBackToTop = index > 0 && index < components.size
            }
        }

        // animateScrollToItem suspends, so it is launched in the remembered scope, which is tied
        // to this composition.
        BackToTopNavigation(onClick = {
            coroutineScope.launch { listState.animateScrollToItem(0) }
        })

        var toolbarColor by remember { mutableStateOf(Color.Transparent) }
        // Changes to toolbarColor fade in and out instead of switching in one frame.
        val animatedToolbarColor by animateColorAsState(toolbarColor, label = "animatedToolbar")
        val toolbarBackground = colorResource(2131099922)
        // The offset is in pixels, since LazyListState reports firstVisibleItemScrollOffset in
        // pixels.
        val toolbarCollapseOffset = 61

        // The flow emits on offset changes, and the index is read at each emission. For example,
        // at index 0 an offset of 40 keeps the toolbar transparent, while 80 turns it to the
        // background colour.
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemScrollOffset }
                .collect { offset ->
                    toolbarColor = if (listState.firstVisibleItemIndex > 0 || offset > toolbarCollapseOffset) {
                        toolbarBackground
                    } else {
                        Color.Transparent
                    }
                }
        }

        // The context is captured during composition because the share lambda runs later on click,
        // where composition locals cannot be read.
        val context = LocalContext.current
        // The login callback is passed only when the user is logged out, and a null premiumContent
        // counts as false.
        CollectionsToolbar(
            animatedToolbarColor,
            { toggleReadLaterState(articleId) },
            { context.shareArticle(articleDetail) },
            if (!isLoggedIn) navigateToLoginScreen else null,
            articleDetail.premiumContent ?: false,
            {
                ToolbarIconButton(2131231060, onClick = onBackButtonClicked)
            },
            isReadLater
        )
    }
}

/**
 * Fills the available space and pins a circular button to the bottom-end corner; the caller
 * supplies what a click does.
 */
@Composable
fun BackToTopNavigation(onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd
    ) {
        // All four elevation values are zero, so the button stays flat, and its border and icon
        // share one colour resource.
        FloatingActionButton(
            onClick = { onClick() },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 34.dp)
                .border(1.dp, colorResource(2131101143), CircleShape),
            shape = CircleShape,
            elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
            containerColor = colorResource(2131099922),
            contentColor = colorResource(2131101143)
        ) {
            BackToTopIcon()
        }
    }
}
