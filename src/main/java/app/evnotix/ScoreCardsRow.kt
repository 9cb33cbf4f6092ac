/*
 * Shows a strip of score cards with a rotated LIVE badge at the start and a shortcut button at the
 * end. ScoreCardsRow keeps the cards in local state, seeded from its parameter. If any initial
 * card is ongoing, it asks the view model for fresh data every 30 seconds and swaps in the view
 * model's list whenever that list is non-empty. With more than one card, the cards and the
 * trailing button go in a scrolling lazy row; otherwise the first card and the button sit in a
 * fixed row. Tapping the button logs an analytics event, then passes the button's url to the
 * caller's onItemTap.
 */
package app.evnotix

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.recommendation.NavAttribute
import app.analytics2.Analytics2
import theme.defaultFontFamily
import theme.getBrandColor

/**
 * Draws a tile whose height equals the given width, so callers size it with one value. Only the
 * icon carries the click handler; the label below it is not clickable.
 */
@Composable
private fun ScoreButton(
    width: Dp,
    data: ScoreButtonData,
    position: Int,
    onItemTap: (NavAttribute) -> Unit
) {
    // The resolved string is reused as the content description, the visible label, the analytics
    // label and the test tag suffix, so the tag changes with the app's language.
    val text = stringResource(data.textRes)
    val paddingBetweenCards = 10.dp

    // widthIn comes before fillMaxWidth, so filling the available width stops at 140dp.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(2131100876))
            .height(width)
            .widthIn(0.dp, 140.dp)
            .fillMaxWidth()
            .padding(
                start = paddingBetweenCards,
                top = paddingBetweenCards,
                end = paddingBetweenCards,
                bottom = 8.dp
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(data.iconRes),
            contentDescription = text,
            modifier = Modifier
                .height(16.dp)
                .width(24.dp)
                .clickable {
                    // The event is sent before navigation; position is the 1-based slot the caller
                    // passes in.
                    Analytics2.track(
                        "teaser_click",
                        mapOf(
                            "type" to "evnotix",
                            "element" to "button",
                            "position" to position,
                            "label" to text,
                            "destination" to data.url
                        )
                    )
                    onItemTap(NavAttribute(null, null, data.url))
                }
                .testTag("evnotix_button_$text"),
            colorFilter = ColorFilter.tint(colorResource(2131100872))
        )
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(2131100872),
                fontSize = 12.sp,
                fontFamily = FontFamily(defaultFontFamily()),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Has a fixed 40dp width and takes its height from the width argument. clearAndSetSemantics drops
 * the badge text from the accessibility tree, so screen readers skip it.
 */
@Composable
internal fun LiveBadge(width: Dp, text: String = "LIVE") {
    Column(
        modifier = Modifier
            .width(40.dp)
            .height(width)
            .background(getBrandColor(androidx.compose.material.MaterialTheme.colors))
            .clearAndSetSemantics { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The -90 degree rotation affects drawing only, so the text is still measured as
        // horizontal inside the 40dp column; maxLines keeps it on one line.
        Text(
            text = text,
            modifier = Modifier.rotate(-90f),
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                // Keeps the badge text size independent of the user's font scale
                fontSize = (18 / LocalDensity.current.fontScale).sp,
                fontFamily = FontFamily(defaultFontFamily()),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Polls for updates while mounted and lays out the cards, choosing a scrolling or fixed layout by
 * card count.
 */
@Composable
internal fun ScoreCardsRow(
    data: List<ScoreCard>,
    onItemTap: (NavAttribute) -> Unit
) {
    // remember has no key, so a new data argument on recomposition does not reset the list; only
    // non-empty view model results replace it.
    var scores by remember { mutableStateOf(data) }
    val viewModel: EvnoTixViewModel = viewModel()

    // Keyed on Unit, the effect starts once when the row enters composition. Leaving composition
    // cancels it, which ends the loop through isActive or the cancelled delay.
    LaunchedEffect(Unit) {
        // Needed for refreshing the data
        val hasOngoing = data.any { it.ongoing }
        while (isActive && hasOngoing) {
            // Ids and detail urls always come from the initial data parameter, not from the
            // refreshed scores, so every poll sends the same request.
            val ids = data.joinToString(",") {
                it.id
            }
            // If two cards share an id, associate keeps the detail url of the later one.
            val detailUrls = data.associate {
                it.id to it.detailUrl
            }
            // The first request goes out immediately; later requests follow every 30 seconds.
            viewModel.loadEvnoTix(ids, detailUrls)
            delay(30_000L)
        }
    }

    val uiState by viewModel.state.collectAsState()
    // An empty list from the view model is ignored, so the previous cards stay on screen, for
    // example before the first load finishes.
    if (uiState.scoreCards.isNotEmpty()) {
        scores = uiState.scoreCards
    }

    val startPadding = dimensionResource(2131165417)

    val paddingBetweenCards = 10.dp

    val defaultCardSize = 100
    // Reads the device-wide font scale, not the composition's density. A scale of 1.0 gives 90dp
    // cards; 1.3 or more gives 100dp.
    val fontScale = Resources.getSystem().configuration.fontScale
    val cardWidth =
        (if (fontScale < 1.3F) defaultCardSize - 10 else defaultCardSize).dp

    Row(
        modifier = Modifier
            .height(height = cardWidth)
            .padding(start = startPadding, top = paddingBetweenCards)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(2131100875))
        ) {
            // The badge height is the row height minus the top padding, for example 90 - 10 =
            // 80dp.
            LiveBadge(width = cardWidth - paddingBetweenCards)

            if (scores.size > 1) {
                // The button is appended as the last item, so with 3 cards it gets position 4.
                val items = scores + ScoreButtonData.FOOTBALL_CENTER
                LazyRow(
                    modifier = Modifier.padding(
                        start = paddingBetweenCards,
                        top = paddingBetweenCards,
                        bottom = paddingBetweenCards
                    ),
                    horizontalArrangement = Arrangement.spacedBy(paddingBetweenCards),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Positions are 1-based, so cards and the button report slot numbers starting
                    // at 1.
                    itemsIndexed(items = items) { index, item ->
                        when (item) {
                            is ScoreCard ->
                                ScoreCard(item, position = index + 1, onItemTap = onItemTap)

                            is ScoreButtonData -> Row(modifier = Modifier.padding(end = 10.dp)) {
                                // The button is 30dp narrower than the card size, for example 60dp
                                // when cards are 90dp.
                                ScoreButton(
                                    width = cardWidth - 30.dp,
                                    data = item, position = index + 1,
                                    onItemTap = onItemTap
                                )
                            }
                        }
                    }
                }
            } else {
                Row(
                    modifier = Modifier.padding(paddingBetweenCards),
                    horizontalArrangement = Arrangement.spacedBy(paddingBetweenCards),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box {
                        // In this branch the single card always reports position 1 and the button
                        // position 2.
                        ScoreCard(scores.first(), position = 1, onItemTap = onItemTap)
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        ScoreButton(
                            width = cardWidth - 30.dp,
                            data = ScoreButtonData.FOOTBALL_CENTER,
                            position = 2,
                            onItemTap = onItemTap
                        )
                    }
                }
            }
        }
    }
}
