/*
 * Renders the sections menu screen. It collects the view model's load state and shows one of three
 * views: an error with a retry action, a loading indicator, or the menu list. The list turns each
 * menu entry into either a single tappable row or a titled group of highlighted links with a
 * button under it, chosen by the entry's type string. Taps on rows and group links reach the view
 * model as a link, a title and tracking info, which it opens through the deep-link handler. The
 * group button instead passes the whole container item, which the view model opens with the nav
 * controller.
 */
package menu.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.common.DeepLinkHandler
import app.loader.LoadingIndicator
import app.theme.DarkModeManager
import app.toolbar.BrandScreenWithToolbar
import app.ui.components.Button
import app.ui.components.Divider
import app.ui.components.Icon
import app.ui.components.ButtonVariant2
import app.ui.components.IconType
import app.ui.components.SizeToken
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.dallania.module.network.model.SectionMenuContainerItem
import com.dallania.module.network.model.SectionMenuSimpleItem
import com.dallania.module.network.model.SectionsMenuItem
import com.dallania.module.network.model.SectionsMenuType
import com.dallania.module.network.model.TrackingInfo
import menu.sections.SectionsMenuViewModel.MenuLoadState
import ui.error.showError
import theme.headingFont
import java.util.Locale

/**
 * The handler and nav controller are not used directly here; they are captured by the click
 * lambdas handed to the list, so they are only used when the user taps.
 */
@Composable
fun SectionsMenuScreen(
    sectionsMenuViewModel: SectionsMenuViewModel,
    deepLinkHandler: DeepLinkHandler,
    navigateBackAction: () -> Unit,
    navController: NavController
) {
    BrandScreenWithToolbar(
        title = stringResource(R.string.home_view_my_newspapers),
        onBackClick = navigateBackAction
    ) {
        // collectAsState subscribes while this content is composed, and each new state recomposes
        // this block. If the state matches none of the branches below, nothing is drawn under the
        // toolbar.
        when (val menuLoadState = sectionsMenuViewModel.state.collectAsState().value.data
        ) {
            is MenuLoadState.Error -> {
                // Retrying asks the view model to refresh, which should move the state back
                // through the branches below.
                showError(
                    onButtonTap = { sectionsMenuViewModel.refresh() },
                    error = menuLoadState.error
                )
            }

            MenuLoadState.Loading -> {
                LoadingIndicator()
            }

            is MenuLoadState.Success -> {
                // The two callbacks route differently: links go through openDeepLink with the
                // deep-link handler, while container items go to openSectionList with the nav
                // controller.
                SectionsMenuContent(menuLoadState.menu,
                    onItemClick = { item, title, trackingInfo ->
                        sectionsMenuViewModel.openDeepLink(deepLinkHandler, item, title, trackingInfo)
                    },
                    onContainerItemClick = {
                        sectionsMenuViewModel.openSectionList(
                            it,
                            navController
                        )
                    }
                )
            }
        }
    }
}

/**
 * The opt-in is needed for invisibleToUser, which is an experimental semantics API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SectionsMenuContent(
    list: List<SectionsMenuItem>,
    onItemClick: (link: String, title: String?, trackingInfo: TrackingInfo?) -> Unit,
    onContainerItemClick: (item: SectionMenuContainerItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberLazyListState keeps the scroll position across recompositions, for example when the
    // title or colors recompose.
    LazyColumn(modifier = modifier.fillMaxSize(), state = rememberLazyListState()) {
        // Empty leading entry that accessibility services skip, so it is not announced.
        item {
            Text("", modifier = Modifier.semantics {
                invisibleToUser()
            })
        }

        // Types are compared as raw strings against each enum's value; an entry whose type matches
        // neither SIMPLE nor CONTAINER produces no list item and is silently dropped.
        for (item in list) {
            when (item.type) {
                SectionsMenuType.SIMPLE.value -> {
                    item {
                        // The conversion runs inside the item lambda, so it happens when that row
                        // is composed, not when the list is built.
                        SimpleItem(item.toSimpleItem(), onItemClick)
                    }
                }

                SectionsMenuType.CONTAINER.value -> {
                    item {
                        ContainerItem(
                            item.toContainerItem(),
                            onItemClick,
                            onContainerItemClick
                        )
                    }
                }
            }
        }
        // Matching empty, accessibility-hidden entry after the last menu item.
        item {
            Text("", modifier = Modifier.semantics {
                invisibleToUser()
            })
        }
    }
}

@Composable
private fun SimpleItem(
    item: SectionMenuSimpleItem,
    onItemClick: (link: String, title: String?, trackingInfo: TrackingInfo?) -> Unit
) {

    // clickable comes before padding, so the padded area is part of the tap target. A null url is
    // passed on as an empty string, while the title and tracking info may still be null.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item.url.orEmpty(), item.title, item.trackingInfo) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            // Row content is read as a single accessibility node
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon URL is picked for the current dark-mode setting when the row composes. The same
        // placeholder covers loading, a null URL and a failed load. The SVG decoder lets vector
        // icons be drawn. The icon fits within 24 by 20 dp, and the title text describes the row.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.getIconUrl(DarkModeManager.isDarkModeActive()))
                .placeholder(R.drawable.ic_section_placeholder)
                .fallback(R.drawable.ic_section_placeholder)
                .error(R.drawable.ic_section_placeholder)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = null,
            modifier = Modifier
                .heightIn(max = 20.dp)
                .widthIn(max = 24.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Long titles are cut to one line with an ellipsis; a null title shows as empty text.
        Text(
            text = item.title.orEmpty(),
            color = colorResource(id = R.color.text_accent_brand),
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun ContainerItem(
    item: SectionMenuContainerItem,
    onSubItemClick: (link: String, title: String?, trackingInfo: TrackingInfo?) -> Unit,
    onContainerItemClick: (item: SectionMenuContainerItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The divider at the top separates this group from whatever row comes before it.
        Divider(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 16.dp
            )
        )
        // Locale.ROOT keeps the uppercasing the same on every device locale. The heading role lets
        // screen readers jump between groups. A null title shows as empty text.
        Text(
            text = item.title?.uppercase(Locale.ROOT) ?: "",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics { heading() },
            color = colorResource(id = R.color.text_secondary),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(headingFont),
            lineHeight = 16.sp,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Each row is at least 44 dp tall. Because clickable comes before padding, the horizontal
        // padding is part of the tap target as well.
        item.highlightedItems.forEachIndexed { index, subItem ->
            Row(
                modifier = Modifier
                    .clickable { onSubItemClick(subItem.uri, subItem.title, subItem.trackingInfo) }
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .defaultMinSize(minHeight = 44.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Sub-item titles have no line limit, so long titles wrap and make the row taller.
                Text(
                    text = subItem.title,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 16.sp,
                )
                Icon(
                    type = IconType.ChevronRight,
                    size = SizeToken.XSmall,
                    tint = colorResource(id = R.color.text_tertiary)
                )
            }
            // Dividers go only between rows: with 3 items, one follows index 0 and one follows
            // index 1, but none follows index 2; an empty list draws none.
            if (index < item.highlightedItems.lastIndex) {
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The button is shown even when showAllButton is null, in which case its text is null.
        // Clicking it always passes the whole container item upward.
        Button(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 10.dp
            ),
            text = item.showAllButton?.text,
            variant = ButtonVariant2.Secondary,

            onClick = { onContainerItemClick(item) }
        )

    }
}
