/*
 * Draws the header of a single podcast embed: a 65 dp rounded, cropped artwork image beside a
 * column with the title and subtitle. Only imageUrl, seriesName, title and subtitle are read from
 * the state, so its other fields do not change this header. The caller's modifier applies to the
 * outer row only, and the inner sizes are fixed.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * Header for a podcast single embed screen.
 *
 * @param state a [PodcastSingleEmbedState]
 * @param modifier modifiers to be applied to the embed header
 */
@Composable
fun PodcastSingleEmbedHeader(
    state: PodcastSingleEmbedState,
    modifier: Modifier = Modifier
) {
    // The 16 dp spacing falls only between the image and the text column, the row's two children.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // seriesName is the image's accessibility description. The background comes after the
        // clip, so it fills the rounded 65 dp slot even when no image is drawn.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = state.seriesName,
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(color = PodcastSingleEmbedDefaults.imageBackgroundColor),
            contentScale = ContentScale.Crop,
        )

        // weight(1F) gives the column all the width left after the image and spacing, so long text
        // wraps or is cut short instead of pushing the image aside. mergeDescendants makes screen
        // readers read the title and subtitle as one item.
        Column(
            modifier = Modifier
                .weight(1F)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title becomes an empty string. Text longer than two lines ends in an
            // ellipsis.
            Text(
                text = state.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Text(
                text = state.subtitle ?: "",
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                ),
            )
        }
    }
}

@Preview
@Composable
fun PodcastSingleEmbedHeaderPreview() {
    // Renders the header only in the preview, using the mock default state.
    PodcastSingleEmbedHeader(state = MockPodcastSingleEmbedState.default)
}
