/*
 * Renders a production header with title, date and a "more info" link, and shows a modal bottom
 * sheet with the description and link bars once that link is tapped. KijkProductionDetails owns
 * the showMoreInfo flag: setting it true composes ProductionDetailsSheet, and the sheet's dismiss
 * callback sets it back to false. Both views use ProductionDateLabel, which prefers a live-event
 * label over a publication timestamp. Link-bar clicks go out through onAction as list item clicks
 * carrying the page position and a 1-based list index.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkProductionDetailsData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkDivider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkLiveDateLabel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkPublicationDateLabel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * The header itself does not use positionInPage, onAction or pushSubscriptionParameters; it passes
 * them only to the sheet, so they matter only once the sheet is open.
 */
@Composable
internal fun KijkProductionDetails(
    positionInPage: Int,
    data: AmaliaKijkProductionDetailsData,
    onAction: (KijkContentAction) -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?,
) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    // This flag alone decides whether the sheet is composed. It is remembered per composition, so
    // it starts false again if this widget leaves composition and returns.
    var showMoreInfo by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        // With 4dp spacing, the title sits directly above the date and more-info row.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = data.liveEvent != null) {},
        ) {
            Text(
                text = data.title,
                color = colors.text,
                style = typography.heading2,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Shares its label choice with the sheet, so the header and sheet always show the
                // same kind of date.
                ProductionDateLabel(data)
                Text(
                    text = provideString(StringKey.Common.Label.MoreInfo),
                    color = colors.text,
                    style = typography.body1.copy(fontWeight = FontWeight.Bold),
                    modifier =
                        Modifier.clickable(onClick = {
                            showMoreInfo = true
                        }),
                )
            }
        }
        if (showDivider) {
            KijkDivider()
        }
    }
    // The sheet is placed outside the header Column, so it does not take part in the header's
    // layout or spacing.
    if (showMoreInfo) {
        ProductionDetailsSheet(positionInPage, data, onAction, pushSubscriptionParameters) {
            showMoreInfo = false
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
private fun ProductionDetailsSheet(positionInPage: Int, data: AmaliaKijkProductionDetailsData, onAction: (KijkContentAction) -> Unit, pushSubscriptionParameters: KijkPushSubscriptionParameters?, onDismissRequest: () -> Unit) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    // Dismissing only calls back. The sheet disappears because the caller then clears showMoreInfo
    // and stops composing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = colors.background,
    ) {
        val scrollState = rememberScrollState()
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .verticalScroll(scrollState),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = data.title,
                    color = colors.text,
                    style = typography.heading2,
                )
                ProductionDateLabel(data)
            }
            // A null description is skipped entirely, so no empty text block or extra 16dp gap
            // appears.
            data.description?.let { description ->
                Text(
                    text = description,
                    color = colors.text,
                    style = typography.body1,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                KijkDivider()
                // The list position is 1-based: the third link bar, at index 2, reports
                // positionInList 3 together with the page position of this widget.
                data.linkBars.forEachIndexed { index, linkBar ->
                    KijkLinkBar(
                        data = linkBar,
                        onClick = { link ->
                            onAction(
                                KijkContentAction.WidgetClick.ListItemClick(
                                    positionInPage = positionInPage,
                                    positionInList = index + 1,
                                    item = link,
                                ),
                            )
                        },
                        pushSubscriptionParameters = pushSubscriptionParameters,
                    )
                }
                // The two dividers frame the link bars. With an empty list they still render, 12dp
                // apart.
                KijkDivider()
            }
        }
    }
}

@Composable
private fun ProductionDateLabel(data: AmaliaKijkProductionDetailsData, modifier: Modifier = Modifier) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    // A live event wins. The publication timestamp is used only when liveEvent is null, and
    // nothing is drawn when both are null.
    data.liveEvent?.let {
        KijkLiveDateLabel(
            data = it,
            modifier = modifier,
            color = colors.text,
            style = typography.body1,
        )
    } ?: data.publicationTimestamp?.let {
        KijkPublicationDateLabel(
            timestamp = it,
            modifier = modifier,
            color = colors.text,
            style = typography.body1,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // Only the preview wrapper is rendered, with empty content and no production details.
    KijkDestinationPreview {
    }
}
