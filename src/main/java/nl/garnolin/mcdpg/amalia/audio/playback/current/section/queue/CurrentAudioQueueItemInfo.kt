/*
 * Draws one row of the audio queue: a 75dp square thumbnail followed by the item's title, all on a
 * translucent tint of the background colour. The thumbnail corner shows a premium badge, or the
 * whole thumbnail is dimmed under a now-playing icon when the row is the current item. A null item
 * still renders, with an empty image URL and an empty title. The preview renders both states
 * through a boolean parameter provider.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * The premium badge and the now-playing overlay exclude each other, so a current item never shows
 * the badge even when it is premium. A null onClick makes the row non-interactive.
 */
@Composable
internal fun CurrentAudioQueueItemInfo(
    item: CurrentAudioQueueItem?,
    @DrawableRes premiumIconRes: Int,
    isCurrentItem: Boolean,
    backgroundColor: Color,
    foregroundColor: Color,
    onClick: (() -> Unit)?
) {
    // The clickable modifier comes before the padding, so the whole row, padding included, reacts
    // to touches. When onClick is null, the plain Modifier is chained instead, so the row gets no
    // click semantics or ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor.copy(alpha = 0.2f))
            .then(
                other = onClick?.let {
                    // The click label announces the row's action to accessibility services as
                    // playing the item.
                    Modifier.clickable(
                        onClickLabel = provideString(StringKey.Common.ContentDescription.MediaAction.Play)
                    ) { onClick() }
                } ?: Modifier
            )
            .padding(all = 8.dp)
    ) {
        // Asset thumbnail with (optional) premium icon, followed by the title
        Box(
            modifier = Modifier.size(75.dp)
        ) {
            // The image has no description because the title beside it carries the meaning. Crop
            // fills the square without letterboxing, and the error painter is shown when loading
            // fails.
            AsyncImage(
                model = item?.imageUrl.orEmpty(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )
            // PREMIUM ICON
            if (!isCurrentItem) {
                // The 4dp padding insets the badge from the thumbnail's top-end corner.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(all = 4.dp)
                ) {
                    // The comparison with true also covers a null item or a null flag, and in both
                    // cases no badge is drawn.
                    if (item?.isPremium == true) {
                        val premiumDescription = provideString(StringKey.Common.ContentDescription.Premium)
                        Image(
                            painter = painterResource(id = premiumIconRes),
                            contentDescription = premiumDescription,
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }
            } else {
                // NOW PLAYING ICON
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = backgroundColor.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The overlay's 45% alpha tint of the background colour dims the thumbnail so
                    // the centred icon stands out.
                    Image(
                        painter = painterResource(id = R.drawable.mcdpg_current_audio_playing_queue_item),
                        contentDescription = null
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Long titles wrap to at most four lines and then end in an ellipsis.
        Text(
            text = item?.title.orEmpty(),
            fontSize = 14.sp,
            fontWeight = FontWeight(750),
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            color = foregroundColor,
        )
    }
}

@Preview
@Composable
private fun Preview(
    @PreviewParameter(BooleanPreviewProvider::class) isCurrentItem: Boolean
) {
    // Marking the mock item premium makes the badge appear in the false state and lets the true
    // state show that the badge is suppressed.
    CurrentAudioQueueItemInfo(
        item = CurrentAudioMockData.state.currentItem?.copy(isPremium = true),
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        isCurrentItem = isCurrentItem,
        backgroundColor = Color.Black,
        foregroundColor = Color.Transparent,
        onClick = {}
    )
}
