/*
 * Shows a recap section of articles in a timeline layout, with a heading, an optional subtitle,
 * the teasers and a show-more button. Recap passes its input list to RecapViewModel.loadArticles
 * and then collects the view model's state flow. The section is drawn only while that state holds
 * a non-empty list; otherwise nothing is emitted. Each non-null article becomes a TimeLineTeaser
 * in a timeline-decorated box. Teaser taps and the button both go through the same onItemTap
 * callback, and the button builds a NavAttribute from the TeaserListAction.
 */
package recap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.teasers2.TimeLineTeaser
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.EnabledState
import app.ui.components.Label
import com.dallania.module.network.model.TeaserListAction
import com.zenvafen.core.model.data.ArticleItem
import modifiers.timelineDecoration
import app.teaser.SectionConfig
import app.recommendation.NavAttribute
import theme.baseFont
import theme.baseTextStyle

@Composable
fun Recap(
    articleItems: List<ArticleItem?>,
    title: String?,
    subtitle: String?,
    sectionConfig: SectionConfig,
    onItemTap: (NavAttribute) -> Unit,
    action: TeaserListAction,
    viewModel: RecapViewModel = viewModel(),
) {
    // This call sits in the composable body, so it runs on every recomposition of Recap. Each run
    // launches a coroutine that rebuilds the list from articleItems.
    viewModel.loadArticles(articleList = articleItems)

    // The flow starts as an empty RecapState, so the first frames show nothing until the launched
    // coroutine updates it.
    val uiState by viewModel.getUiState().collectAsState()

    // An empty filtered list hides the whole section, button included. For example, this happens
    // when no article is newer than the last time the app was left, or when that time is outside
    // the view model's window.
    when (uiState.articleList.isNotEmpty()) {
        true -> {
            // A null title still draws the Label, just with empty text.
            val sectTitle = title ?: ""

            Box {
                Column(
                    Modifier
                        .padding(bottom = 10.dp)
                ) {
                    Label(
                        modifier = Modifier.semantics { heading() },
                        text = sectTitle,
                    )
                    Column {
                        // The subtitle Text is only emitted for a non-null subtitle.
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                                style = baseTextStyle().copy(
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(baseFont())
                                )
                            )
                        }
                        // The index counts null entries too, so the first-item and last-item
                        // checks go by position in the full list. With [null, a, b], item a has
                        // index 1 and does not get the first-item decoration.
                        uiState.articleList.forEachIndexed { index, item ->
                            item?.let {
                                // The decoration marks only index 0 as first, and isLast is passed
                                // as false for every item.
                                Box(
                                    modifier = Modifier.timelineDecoration(
                                        colorResource(2131100818),
                                        colorResource(2131100717),
                                        colorResource(2131100716),
                                        lineStart = 10.dp,
                                        lineWidth = 2.dp,
                                        dotRadius = 4.dp,
                                        strokeWidth = 1.dp,
                                        isLast = false,
                                        isFirst = index == 0
                                    )
                                ) {
                                    Column {
                                        TimeLineTeaser(
                                            teaserItem = item.toTeaserItem(),
                                            onItemTap = onItemTap,
                                            sectionConfig = sectionConfig,
                                            modifier = Modifier.padding(start = 10.dp),
                                        )

                                        // Every position except the last gets a divider. If the
                                        // final entry is null, the last drawn teaser still gets
                                        // one.
                                        if (index != uiState.articleList.size - 1) {
                                            HorizontalDivider(
                                                modifier = Modifier
                                                    .padding(start = 20.dp, end = 10.dp),
                                                color = colorResource(2131100026)
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(10.dp))

                        // The label is the action title in upper case, or null when the action has
                        // no title.
                        Button(
                            modifier = Modifier.padding(horizontal = 10.dp),
                            text = action.title?.uppercase(),
                            variant = ButtonVariant2.Secondary,
                            enabledState = EnabledState.Default,
                            onClick = { onShowMoreClick(onItemTap = onItemTap, action = action) })
                    }
                }
            }
        }
        false -> Unit
    }
}

/**
 * Show-more reuses the teaser tap callback. The NavAttribute's first argument is null, and it
 * carries only the action's tracking events and its uri as the external URL.
 */
private fun onShowMoreClick(
    onItemTap: (NavAttribute) -> Unit,
    action: TeaserListAction
) {
    onItemTap(
        NavAttribute(
            null,
            trackingEvents = action.trackingEvents,
            externalUrl = action.uri
        )
    )
}
