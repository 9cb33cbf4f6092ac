/*
 * Shows a video's title, formatted publication date and a bold "more info" label, with an optional
 * divider below, and opens a modal bottom sheet with the title, date and full description when
 * that label is tapped. One remembered boolean drives the sheet: tapping the label sets it and the
 * sheet's dismiss request clears it. The date string is built once per composition and used in
 * both places, so the inline row and the sheet either both show it or both leave it out.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.foundation.clickable
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.getPreviewVideoDetails
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsVideoDetails
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.VideoRecommendationsPreview
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsColors
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsTypography
import androidx.compose.ui.text.font.FontWeight

/**
 * The top part of the production details.
 * This part includes:
 *  - Title
 *  - Date
 *  - Description
 *
 * @param data All details of the video.
 * @param modifier Modifier to style the component.
 * @param showDivider Show the divider at the bottom of the component.
 */
@Suppress("ktlint:compose:modifier-not-reused-check")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun VideoRecommendationsProductionDetails(
    data: VideoRecommendationsVideoDetails,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
) {
    // The only state here; while true the bottom sheet further down is composed, while false it is
    // absent.
    var showMoreInfo by remember {
        mutableStateOf(false)
    }
    val amaliaTypography = LocalAmaliaTypography.current
    val locale = LocalLocaleProvider.current
    val colors = LocalVideoRecommendationsColors.current
    val typography = LocalVideoRecommendationsTypography.current

    // The timestamp goes through toLong() and Date, so it is read as epoch milliseconds and
    // formatted in the default time zone with the provided locale; for example, 1700000000000 in
    // UTC with an English locale gives "14 November 2023". A null timestamp gives a null
    // displayDate.
    val displayDate = data.publicationTimestamp?.let {
        val sdf = SimpleDateFormat("d MMMM yyyy", locale)
        sdf.format(Date(it.toLong()))
    }
    // The caller's modifier is applied only to this outer column; the inner column and the sheet
    // content start from a fresh Modifier.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is capped at three lines and cut with an ellipsis, so a very long title
            // cannot push the date row out of view.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.title,
                color = colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = typography.videoTitle,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When there is no date, the Text is skipped and the row holds only the more-info
                // label.
                displayDate?.let {
                    Text(
                        text = it,
                        color = colors.text.alpha50,
                        style = typography.videoDate,
                    )
                }
                // This label's click handler is the only place that sets showMoreInfo to true. It
                // reuses the date style, made bold.
                Text(
                    modifier = Modifier.clickable { showMoreInfo = true },
                    text = provideString(StringKey.Common.Label.MoreInfo),
                    color = colors.text,
                    style = typography.videoDate.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }

        // The divider sits inside the padded column, so it is inset 16dp on both sides and is
        // spaced 16dp below the text block.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colors.divider,
            )
        }
    }

    // The sheet is composed after the column, not inside it. Any dismiss request sets the flag
    // back to false, which removes the sheet on the next recomposition.
    if (showMoreInfo) {
        ModalBottomSheet(
            onDismissRequest = {
                showMoreInfo = false
            },
            containerColor = colors.background,
        ) {
            // The scroll state is created inside the sheet content, so each time the sheet is
            // opened it starts from the top; this lets a long description scroll within the sheet.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is repeated with the same three-line cap and styling as the inline
                    // version.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = data.title,
                        color = colors.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = typography.videoTitle,
                    )
                    displayDate?.let {
                        Text(
                            text = it,
                            color = colors.text.alpha50,
                            style = typography.videoDate,
                        )
                    }
                }
                // The description has no line limit, so it is shown in full here. It uses the
                // shared body1 style rather than the recommendation typography.
                Text(
                    text = data.description,
                    color = colors.text,
                    style = amaliaTypography.body1,
                )
            }
        }
    }
}

/**
 * Renders the component with the preview details and the default modifier and divider setting.
 */
@Preview
@Composable
private fun Preview() {
    VideoRecommendationsPreview {
        VideoRecommendationsProductionDetails(getPreviewVideoDetails())
    }
}
