/*
 * Renders the audio queue as a sheet with rounded top corners, holding a single scrolling list: a
 * header block with the current item, one clickable row per upcoming item, and a trailing spacer.
 * Whether the list can scroll in either direction is read from the lazy list state. That flag
 * drives both the trailing spacer's height and a fade overlaid at the bottom of the box. Taps on
 * upcoming rows go to the caller's callback with the tapped item, while the current item has no
 * click handler.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioSectionQueue(
  state: CurrentAudioSectionState,
  @DrawableRes premiumIconRes: Int,
  onQueueItemClick: (CurrentAudioQueueItem) -> Unit,
  modifier: Modifier = Modifier,
) {
  val theme = LocalCurrentAudioTheme.current
  val colors = theme.colors
  val lazyListState = rememberLazyListState()
  // True when there is content above or below the visible area. It is read during composition, so
  // it is re-evaluated as the list state changes.
  val canScroll = lazyListState.canScrollBackward || lazyListState.canScrollForward
  Box(
    modifier = modifier
      .background(
        color = colors.queueOverlaySheetBackground,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
      )
  ) {
    // The horizontal padding applies only to the list, not to the fade drawn beside it in the box.
    LazyColumn(
      modifier = Modifier.padding(horizontal = 16.dp),
      state = lazyListState
    ) {
      // The header is a single list item, so it scrolls away with the rows rather than staying
      // pinned.
      item {
        Column {
          Spacer(modifier = Modifier.height(38.dp))
          Title(
            key = StringKey.Media.Audio.Queue.CurrentPlaying,
            foregroundColor = colors.foreground
          )
          Spacer(modifier = Modifier.height(4.dp))
          CurrentAudioQueueItemInfo(
            item = state.currentItem,
            premiumIconRes = premiumIconRes,
            isCurrentItem = true,
            backgroundColor = colors.background,
            foregroundColor = colors.foreground,
            onClick = null
          )
          Spacer(modifier = Modifier.height(16.dp))
          Title(
            key = StringKey.Media.Audio.Queue.UpNext,
            foregroundColor = colors.foreground
          )
          Spacer(modifier = Modifier.height(4.dp))
        }
      }
      // If nextItems is empty, the "up next" title still shows, followed only by the trailing
      // spacer.
      items(items = state.nextItems) {
        Column {
          CurrentAudioQueueItemInfo(
            item = it,
            premiumIconRes = premiumIconRes,
            isCurrentItem = false,
            backgroundColor = colors.background,
            foregroundColor = colors.foreground,
            onClick = { onQueueItemClick(it) }
          )
          Spacer(modifier = Modifier.height(8.dp))
        }
      }
      item {
        // Leave room for the scroll fade when the list can scroll
        val height = if (canScroll) {
          CurrentAudioSectionScrollFadeValue.height
        } else {
          // When everything fits, a fixed 30 dp gap is used because no fade is drawn.
          30.dp
        }
        // The navigation bar inset is added on top of the chosen height, so the last row can
        // scroll clear of the system bar.
        Spacer(modifier = Modifier.navigationBarsPadding().height(height))
      }
    }
    // It is declared after the list in the same box, so it draws over the list's bottom edge,
    // blending toward the theme background.
    CurrentAudioSectionScrollFade(
      isVisible = canScroll,
      colors.background,
      modifier = Modifier.align(Alignment.BottomCenter)
    )
  }
}

@Preview
@Composable
internal fun PreviewCurrentAudioSectionQueue() {
  // The preview feeds mock state and an empty click handler, so tapping a row does nothing.
  CurrentAudioSectionQueue(
    state = CurrentAudioMockData.state,
    premiumIconRes = R.drawable.mcdpg_ic_premium_game,
    onQueueItemClick = {}
  )
}

@Composable
private fun Title(
  key: StringKey,
  foregroundColor: Color
) {
  // The label is resolved from the string key at composition, in bold 14 sp text with 21 sp line
  // height.
  Text(
    text = key.provideString(),
    color = foregroundColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 21.sp
  )
}
