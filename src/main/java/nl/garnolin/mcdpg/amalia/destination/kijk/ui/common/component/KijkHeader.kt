/*
 * Shows a header with a one-line title and, when present, a subtitle of up to two lines, both
 * ellipsised on overflow. The column's semantics are replaced by a single node built from the same
 * data. Title and subtitle are therefore not exposed to accessibility as separate text nodes.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeaderData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * A reusable component that displays a title and an optional subtitle.
 *
 * @param data the data that goes in the header
 * @param modifier the [Modifier] to be applied to this composable
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun KijkHeader(data: AmaliaKijkHeaderData, modifier: Modifier = Modifier) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current

    // The 16dp top padding is added after the caller's modifier, so it sits inside any size or
    // background the caller sets.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .clearAndSetSemantics {
                // invisibleToUser is an experimental API, which is why the function opts in to
                // ExperimentalComposeUiApi.
                invisibleToUser()
                // The parts are joined with the default comma separator. Title "A" with subtitle
                // "B" gives "A, B", and a null subtitle gives just "A".
                contentDescription = buildList {
                    add(data.title)
                    data.subtitle?.let { add(it) }
                }.joinToString()
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = data.title,
            color = colors.text,
            style = typography.heading2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // With no subtitle the column holds one child, so spacedBy adds no 4dp gap.
        data.subtitle?.let {
            Text(
                text = it,
                color = colors.text,
                style = typography.body1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Preview(name = "Kijk Header")
@Composable
private fun KijkHeaderPreview() {
    KijkDestinationPreview {
        KijkHeader(
            data = AmaliaKijkHeaderData(
                title = "Nu in de Bouwmarkt met comedian Joris Veldmaat",
                subtitle = "Je vindt ze overal, ze staan gelijkt bij alle opgangen, aan de endjes van alle rijen. Je kent ze wel, die oranje karren. En hoe vaak op zondag..."
            )
        )
    }
}
