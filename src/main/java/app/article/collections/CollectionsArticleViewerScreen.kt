/*
 * Renders a collections article. The root picks an error view, a loading template or the article
 * viewer from the ArticleViewState flags. The viewer lays out a header, the filtered article
 * components and the share buttons in one LazyColumn, and draws a toolbar over it. The scroll
 * position comes in as an ArticleFilter that seeds the list state. When the viewer leaves
 * composition, the position goes back out through onArticleDispose, so the caller must pass it
 * back on the next visit. Each inset component is split into one list item per child, while every
 * other component takes one item.
 */
package app.article.collections

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.ArticleFilter
import app.article.ArticleViewState
import app.article.components.ArticleLoadingTemplate
import app.article.components.ShareType
import app.article.components.asText
import app.article.components.formatSectionLabel
import ui.error.showError
import app.analytics2.ScrollAction
import analytics.ArticleComponentType
import app.ui.fonts.collectionsFont
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.PictureComponent
import com.pritefen.extension.shareArticle
import com.pritefen.extension.tabletHorizontalPadding

//**************************************
// Article Viewer Root view
//**************************************

@Composable
fun CollectionsArticleViewerScreen(
    articleId: String,
    state: ArticleViewState,
    onArticleDispose: (ArticleFilter) -> Unit,
    refreshData: () -> Unit,
    onArticleAnalyticsAction: (ScrollAction) -> Unit,
    onArticleTap: (String) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (URL: String?) -> Unit,
    shareIntent: (shareType: ShareType) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (String) -> Unit,
    sectionTitle: String?,
    sectionLabel: String?,
    issueNumber: Int?,
    totalPages: Int?,
    articleType: String?,
    isImageGalleryAvail: Boolean
) {
    val modifier = Modifier
    Box(modifier = modifier) {
        // Branch order matters. An error wins even when an article is already loaded. The loading
        // template shows only while no detail exists, so refreshing a loaded article keeps its
        // content on screen.
        when {
            state.isError -> {
                showError(
                    modifier.tabletHorizontalPadding().verticalScroll(rememberScrollState()),
                    refreshData,
                    state.error
                )
            }

            state.isLoading && state.articleDetail == null -> {
                ArticleLoadingTemplate(modifier.tabletHorizontalPadding())
            }

            else -> {
                // With no detail and neither flag set, nothing is drawn. CollectionsViewer emits
                // its list and toolbar straight into this Box, so the toolbar, emitted last, draws
                // over the list.
                state.articleDetail?.let { articleDetail ->
                    CollectionsViewer(
                        articleId = articleId,
                        articleDetail = articleDetail,
                        scrollState = state.scrollState,
                        inlinePayWall = state.inlinePayWall,
                        onLanviTecItemTap = onArticleTap,
                        onArticleDispose = onArticleDispose,
                        onArticleAnalyticsAction = onArticleAnalyticsAction,
                        navigateToImageGallery = navigateToImageGallery,
                        onLinkClicked = onLinkClicked,
                        shareIntent = shareIntent,
                        onBackButtonClicked = onBackButtonClicked,
                        toggleReadLaterState = toggleReadLaterState,
                        sectionTitle = sectionTitle,
                        sectionLabel = sectionLabel,
                        issueNumber = issueNumber,
                        totalPages = totalPages,
                        articleType = articleType,
                        isImageGalleryAvail = isImageGalleryAvail
                    )
                }
            }
        }
    }
}

//**************************************
// Article Viewer
//**************************************

@Composable
fun CollectionsViewer(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleFilter,
    inlinePayWall: View?,
    onLanviTecItemTap: (String) -> Unit,
    onArticleDispose: (ArticleFilter) -> Unit,
    onArticleAnalyticsAction: (ScrollAction) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (URL: String?) -> Unit,
    shareIntent: (shareType: ShareType) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (String) -> Unit,
    sectionTitle: String?,
    sectionLabel: String?,
    issueNumber: Int?,
    totalPages: Int?,
    articleType: String?,
    isImageGalleryAvail: Boolean
) {
    val context = LocalContext.current
    // The initial index and offset are only read the first time this enters composition. The
    // counts include the header item at index 0 and each inset child, so a saved position lands on
    // the same content only while the filtered list is unchanged.
    val listState =
        rememberLazyListState(initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex, initialFirstVisibleItemScrollOffset = scrollState.firstVisibleItemScrollOffset)
    // Components that are not shown in the collections viewer
    val filteredComponents = articleDetail.componentsList.filter {
        // A component is kept only if its actionType is none of these seven. For example, text, AD
        // and picture becomes text and picture, and the item keys below use positions in this
        // filtered order.
        it.actionType != ArticleComponentType.UNKNOWN &&
                it.actionType != ArticleComponentType.AD &&
                it.actionType != ArticleComponentType.PUBLISH_INFO &&
                it.actionType != ArticleComponentType.SHARE_BUTTONS &&
                it.actionType != ArticleComponentType.TTS &&
                it.actionType != ArticleComponentType.LIVE_BLOG &&
                it.actionType != ArticleComponentType.LIVEFEED_MATCHSUMMARY
    }

    // Keyed on Unit, the effect starts once per entry into composition. On leaving, it packs the
    // current first visible index and offset into an ArticleFilter for onArticleDispose, which is
    // how scrollState gets its value.
    DisposableEffect(key1 = Unit) {
        onDispose {
            ArticleFilter(
                listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset
            ).run { onArticleDispose(this) }
        }
    }

    // A null premiumContent counts as no paywall.
    val isPayWallRequired = articleDetail.premiumContent ?: false
    // Setup composable lambdas
    val toggleReadLater: () -> Unit = { toggleReadLaterState(articleId) }

    // The toolbar shares the whole article through the Context extension, while the buttons at the
    // end of the list go through shareIntent with a ShareType.
    val share: () -> Unit = { context.shareArticle(articleDetail) }

    // Used as content padding, so every list item is inset by it, and ComponentItem adds more for
    // pictures.
    val horizontalPadding = dimensionResource(2131165808)
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colorResource(2131100818)),
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) {
        item {
            CollectionsViewerHeader(issueNumber = issueNumber, totalPages = totalPages, articleType = articleType)
            Text(
                text = buildAnnotatedString {
                    // The section line is a prefix string followed by the bold sectionTitle. Only
                    // when sectionLabel is non-null does a separator string and the bold formatted
                    // label follow.
                    append(stringResource(2132017413))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(sectionTitle)
                    }
                    if (sectionLabel != null) {
                        append(stringResource(2132017414))
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(formatSectionLabel(sectionLabel))
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
                color = colorResource(2131099924),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }

        // Each key is the component's position in filteredComponents plus its text form, e.g.
        // "3:…", so keys differ across components even when their text matches.
        filteredComponents.forEachIndexed { index, component ->
            if (component is InsetComponent) {
                // Children of an inset with equal asText() collapse to the first one. This keeps
                // their keys unique, since all of them share the same index prefix.
                val consolidateDataAttributes =
                    component.safeComponents.distinctBy { component ->
                        component.asText()
                    }

                // index1 is the child's position in the deduplicated list and drives its top and
                // bottom border.
                consolidateDataAttributes.forEachIndexed { index1, it ->
                    item(key = "$index:${it.asText()}", contentType = it.actionType.value) {
                        InsetComponentItem(
                            index1,
                            component,
                            articleDetail,
                            it,
                            navigateToImageGallery,
                            onLinkClicked,
                            context,
                            shareIntent
                        )
                    }
                }

            } else {
                // Pictures get 16dp of extra horizontal padding, for example; all other components
                // rely on the list padding alone.
                val picturePadding =
                    if (component is PictureComponent) 16.dp else 0.dp
                item(key = "$index:${component.asText()}", contentType = component.actionType.value) {
                    ComponentItem(
                        picturePadding,
                        component,
                        articleDetail,
                        navigateToImageGallery,
                        onLinkClicked,
                        context,
                        shareIntent
                    )
                }
            }
        }

        // The share section is always the last item, though it draws nothing when the article has
        // no share data.
        item {
            ShareButtonsItem(articleDetail, shareIntent)
        }
    }

    // It gets the read-later toggle bound to articleId, the whole-article share, the paywall flag
    // and a back icon wired to onBackButtonClicked.
    CollectionsToolbar(
        colorResource(2131099922),
        toggleReadLater,
        share,
        null,
        isPayWallRequired,
        {
            ToolbarIconButton(2131231093, onClick = onBackButtonClicked)
        },
        isImageGalleryAvail,
        48
    )
}

// Issue badge with the page count, followed by a tinted icon
@Composable
fun CollectionsViewerHeader(issueNumber: Int?, totalPages: Int?, articleType: String?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.background(colorResource(2131099922)).padding(30.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before background, so the 72dp background is painted as a circle around
            // the issue number.
            Column(
                modifier = Modifier.clip(CircleShape).background(colorResource(2131099925)).size(72.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = issueNumber.toString(),
                    color = colorResource(2131101143),
                    fontSize = 40.sp,
                    fontFamily = FontFamily(collectionsFont),
                    lineHeight = 48.sp
                )
            }
            // The line is a prefix string, the bold issue number, a separator string and the bold
            // page total; a null totalPages leaves the last bold part empty.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(2132017411))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(issueNumber.toString())
                    }
                    append(stringResource(2132017412))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(totalPages?.toString() ?: "")
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(2131101143),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }
        // It is tinted with the same color resource as the panel above, so the two share one
        // color.
        Image(
            painter = painterResource(2131230885),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(2131099922))
        )
    }
}
