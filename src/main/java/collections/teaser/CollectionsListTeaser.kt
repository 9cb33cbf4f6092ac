/*
 * Renders a collection section: a header, an optional subtitle, a horizontally scrolling row of
 * article teasers and, when an action is given, a button below the row. CollectionsListTeaser lays
 * out the column and hands a copy of the section config, with the chosen layout format, to
 * CollectionsRow. CollectionsRow keeps the scroll state and fills the row through buildLazyRow. A
 * tap on a teaser is wrapped in a NavAttribute and passed to onItemTap. A tap on the button is
 * wrapped the same way by navigateToCollection and passed to onSeeAllTap.
 */
package collections.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.EnabledState
import app.ui.components.Header
import generic.GenericTeaser
import app.ui.util.rememberSavableLazyListState
import brand.BrandSpecificAttributes
import com.dallania.module.network.model.CollectionsAction
import com.zenvafen.core.model.data.ArticleItem
import generic.TeaserLayoutFormat

@Composable
fun CollectionsListTeaser(
    articleItems: List<ArticleItem>,
    title: String?,
    subtitle: String?,
    action: CollectionsAction?,
    sectionConfig: SectionConfig,
    modifier: Modifier = Modifier,
    teaserLayoutFormat: TeaserLayoutFormat = TeaserLayoutFormat.COMPACT,
    onItemTap: (NavAttribute) -> Unit,
    onSeeAllTap: (NavAttribute) -> Unit,
) {
    // The teaserLayoutFormat argument always replaces the one held in sectionConfig. If the caller
    // passes no format, the row therefore uses COMPACT even when sectionConfig says otherwise.
    val configs = sectionConfig.copy(
        teaserLayoutFormat = teaserLayoutFormat,
    )

    Column(
        modifier = modifier.background(colorResource(id = R.color.content_background)),
    ) {
        // A null title becomes an empty string, so the header bar with its gold background is
        // drawn in every case.
        Header(
            title = title ?: "",
            font = BrandSpecificAttributes.getPrimaryBrandStyle(),
            background = colorResource(R.color.gold),
        )

        // Only null hides the subtitle. An empty string still produces a Text with 10dp padding on
        // each side.
        if (subtitle != null) {
            Text(
                text = subtitle,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                textAlign = TextAlign.Start,
                color = colorResource(R.color.headline_text),
                modifier = Modifier
                    .padding(
                        vertical = 10.dp,
                        horizontal = 10.dp,
                    ),
            )
        }
        CollectionsRow(
            articleItems = articleItems,
            sectionConfig = configs,
            onItemTap = onItemTap,
        )

        // With no action, a 10dp spacer takes the place of the button, so the section still ends
        // with some space below the row.
        if (action == null) {
            Spacer(modifier = Modifier.height(10.dp))
        } else {
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center,
            ) {
                Button(
                    text = action.title,
                    onClick = {
                        navigateToCollection(
                            action = action,
                            onSeeAllTap = onSeeAllTap,
                        )
                    },
                    variant = ButtonVariant2.Secondary,
                    enabledState = EnabledState.Default,
                )
            }
        }
    }
}

/**
 * Builds the navigation target from the action alone: the first argument is null, externalUrl is
 * the action's uri, and the action's tracking events are passed along. It is called only from the
 * button's click handler.
 */
private fun navigateToCollection(
    onSeeAllTap: (NavAttribute) -> Unit,
    action: CollectionsAction,
) {
    onSeeAllTap(
        NavAttribute(
            null,
            externalUrl = action.uri,
            trackingEvents = action.trackingEvents,
        ),
    )
}

/**
 * The title-based key changes whenever any title, the number of items or their order changes. For
 * example, titles A and B join to "A, B". Two equal title lists give the same key.
 */
@Composable
private fun CollectionsRow(
    articleItems: List<ArticleItem>,
    sectionConfig: SectionConfig,
    onItemTap: (NavAttribute) -> Unit,
) {
    // The scroll state is keyed on the joined item titles.
    val scroll = rememberSavableLazyListState(
        key = articleItems.map { it.title }.joinToString().hashCode(),
    )

    // The row has 10dp padding at the top, start and end, none at the bottom, and 10dp between
    // teasers.
    LazyRow(
        state = scroll,
        contentPadding = PaddingValues(
            top = 10.dp,
            bottom = 0.dp,
            start = 10.dp,
            end = 10.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        buildLazyRow(
            articleItems = articleItems,
            onItemTap = onItemTap,
            sectionConfig = sectionConfig,
        )
    }
}

/**
 * Emits one GenericTeaser per article item, in list order. An empty list leaves the row empty but
 * keeps the header and button.
 */
private fun LazyListScope.buildLazyRow(
    articleItems: List<ArticleItem>,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig,
) {
    // The onClick value that GenericTeaser supplies is passed positionally as id, trackingEvents
    // and externalUrl. This is a different argument order from the named call in
    // navigateToCollection.
    items(
        items = articleItems,
    ) { articleItem ->
        GenericTeaser(
            item = articleItem,
            onClick = { onItemTap(NavAttribute(it.id, it.trackingEvents, it.externalUrl)) },
            sectionConfig = sectionConfig,
        )
    }
}
