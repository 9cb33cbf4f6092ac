/*
 * Renders a promo banner with a title, a horizontally scrolling row of teasers and a "see more"
 * control, picking one of two layouts by window width class. PromoBanner hands every item to
 * PromoGeneric, which sends ArticleItem entries to onStandardTeaser and ADTeaser entries to
 * onAdTeaser. Both layouts pass the banner action's url, or null when there is no action, to
 * onSeeMoreTap. Two private PromoBannerTeaser values, each holding ten ArticleItem.getDummyItem()
 * entries, are also built here.
 */
package app.teasers.promobanner

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.headingFont
import app.ui.components.ButtonVariant2
import app.ui.components.Button
import com.dallania.module.network.model.ADTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction

/**
 * Arguments are positional, so their order must match the PromoBannerTeaser constructor. The list
 * is filled by calling getDummyItem() ten times.
 */
private val financeTeaser = PromoBannerTeaser(
    "Geldzaken",
    "default",
    PromoBannerAction("Bekijk meer", ""),
    List<ArticleItem>(10) { ArticleItem.getDummyItem() }
)
/**
 * Same shape as financeTeaser but with "regio" as the second argument.
 */
private val regionalFinanceTeaser = PromoBannerTeaser(
    "Regionale Geldzaken", "regio", PromoBannerAction("Bekijk meer", ""),
    List<ArticleItem>(10) { ArticleItem.getDummyItem() }
)

/**
 * Draws a square colour marker next to a one-line heading that is cut off with an ellipsis.
 * colorRes must be a colour resource id. At a system font scale of 1.5 the marker is 15dp wide.
 */
@Composable
private fun Title(text: String, colorRes: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Marker scales with the system font size so it stays in proportion to the title
        Box(
            modifier = Modifier
                .size(10.dp * Resources.getSystem().configuration.fontScale)
                .clip(RectangleShape)
                .background(colorResource(id = colorRes))
        )
        Text(
            text = text,
            modifier = Modifier.alignByBaseline(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(id = R.color.popular_text_primary),
                fontSize = 22.sp,
                fontFamily = FontFamily(headingFont)
            )
        )
    }
}

// Article teasers are shown with a non-null location
private fun ArticleItem.withNonNullLocation(): ArticleItem = copy(location = location ?: "")

/**
 * Routes one row item to the matching teaser callback by its runtime type.
 */
@Composable
private fun PromoGeneric(
    item: Any,
    onStandardTeaser: @Composable (ArticleItem) -> Unit,
    onAdTeaser: @Composable (Any) -> Unit
) {
    // An item that is neither ArticleItem nor ADTeaser composes nothing for its slot.
    when (item) {
        is ArticleItem -> onStandardTeaser(item.withNonNullLocation())
        is ADTeaser -> onAdTeaser(item)
        else -> {}
    }
}

/**
 * A tappable label followed by an arrow icon, used by the expanded layout. The label uses
 * colorRes, while the arrow always uses the primary text colour.
 */
@Composable
private fun SeeMoreClickableText(
    modifier: Modifier,
    colorRes: Int,
    onSeeMoreTap: (String?) -> Unit,
    action: PromoBannerAction?
) {
    Row(
        modifier = modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When action is null the label falls back to popular_see_more and the tap reports a null
        // url.
        ClickableText(
            text = AnnotatedString(action?.text ?: stringResource(R.string.popular_see_more)),
            modifier = Modifier.alignByBaseline(),
            style = TextStyle(
                color = colorResource(id = colorRes),
                fontSize = 16.sp,
                fontFamily = FontFamily(headingFont),
                textAlign = TextAlign.Left
            ),
            onClick = { onSeeMoreTap(action?.url) }
        )
        // contentDescription is null, so screen readers skip the arrow and read only the label.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = colorResource(id = R.color.popular_text_primary)
        )
    }
}

/**
 * Lays out items lazily, composing only the entries near the visible area. There is 10dp of
 * padding at each end and 15dp between items.
 */
@Composable
private fun TeaserRow(items: List<Any>, content: @Composable (Any) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(items) {
            content(it)
        }
    }
}

/**
 * Stacks the title, the teaser row and a full-width secondary button vertically, with 20dp between
 * them.
 */
@Composable
private fun CompactLayout(
    teaser: GenericBannerTeaser,
    onSeeMoreTap: (String?) -> Unit,
    content: @Composable (Any) -> Unit)
{
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val description = stringResource(R.string.popular_promo_banner_title, teaser.title)
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.popular_promo_banner_background))
            .padding(vertical = 20.dp)
            .semantics { contentDescription = description },
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Title(teaser.title, teaser.theme.backgroundGradientColor)
        TeaserRow(teaser.items, content)
        // Uses the action text when an action exists, otherwise popular_see_more. Tapping reports
        // the action url, or null.
        Button(
            Modifier.padding(horizontal = 10.dp),
            teaser.action?.text ?: stringResource(id = R.string.popular_see_more),
            ButtonVariant2.Secondary,
            fullWidth = true,
            onClick = {
                onSeeMoreTap(teaser.action?.url)
            }
        )
    }
}

/**
 * Puts the title and the see-more link on one line above the teaser row. Unlike CompactLayout, it
 * sets no content description on the column.
 */
@Composable
private fun ExpandedLayout(
    teaser: GenericBannerTeaser,
    onSeeMoreTap: (String?) -> Unit,
    content: @Composable (Any) -> Unit)
{
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.popular_promo_banner_background))
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Title(teaser.title, teaser.theme.backgroundGradientColor)
            // Takes all leftover width so the see-more link is pushed to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            SeeMoreClickableText(
                Modifier.align(Alignment.CenterVertically),
                teaser.theme.viewPagerArrowIcon,
                onSeeMoreTap,
                teaser.action
            )
        }
        TeaserRow(teaser.items, content)
    }
}

/**
 * Public entry point of the banner; the item-type dispatch is the same for both layouts.
 */
@Composable
internal fun PromoBanner(
    data: GenericBannerTeaser,
    widthSizeClass: WindowWidthSizeClass,
    onSeeMoreTap: (String?) -> Unit,
    onStandardTeaser: @Composable (ArticleItem) -> Unit,
    onAdTeaser: @Composable (Any) -> Unit)
{
    // Medium and Expanded widths get the side-by-side header; Compact, and any other class, falls
    // through to CompactLayout.
    if (widthSizeClass == WindowWidthSizeClass.Medium || widthSizeClass == WindowWidthSizeClass.Expanded) {
        ExpandedLayout(data, onSeeMoreTap) {
            PromoGeneric(it, onStandardTeaser, onAdTeaser)
        }
    } else {
        CompactLayout(data, onSeeMoreTap) {
            PromoGeneric(it, onStandardTeaser, onAdTeaser)
        }
    }
}
