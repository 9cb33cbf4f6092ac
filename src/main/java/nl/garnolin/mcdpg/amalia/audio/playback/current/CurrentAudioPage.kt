/*
 * Renders the now-playing audio screen as a bottom sheet, with a second bottom sheet for the queue
 * stacked above it. The page controller's open flag and the view model's showQueue flag are
 * mirrored into the two sheet states by keyed effects. Showing or hiding either sheet therefore
 * goes through those flags rather than through the sheet states directly. Back presses, dismiss
 * requests and the drag handle all end in the view model's closeQueue or the private close helper.
 * Opening URLs and sharing are private helpers that use the Android Context of the composition.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue.CurrentAudioSectionQueue
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetProperties
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.common.compose.sheet.rememberAmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.util.platform.url.OpenUrlUtil

/**
 * The current audio page, shown in a bottom sheet with the queue as an overlay sheet on top of it.
 *
 * @param viewModel The view model holding state that is used to decide what content gets rendered and how the related
 * interactions are handled.
 * @param pageController The page controller whose open state decides whether the page sheet is expanded or hidden.
 * @param openAudioItem Function to be invoked when the page should navigate to an audio item page.
 * @param openSeries Function to be invoked when the page should navigate to a series page.
 */
@Composable
internal fun CurrentAudioPage(
  viewModel: CurrentAudioViewModel,
  pageController: MCDPGCurrentAudioPageController,
  openAudioItem: () -> Unit,
  openSeries: () -> Unit
) {
  val viewModelTheme = LocalCurrentAudioTheme.current
  val colors = viewModelTheme.colors
  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  val state = viewModel.state
  val canOpenSeries = viewModel.canOpenSeries

  val pageSheetState = rememberAmaliaBottomSheetState()

  // Collecting the controller's flow as state recomposes the page on every open or close, which
  // restarts the effect below with the new value.
  val isPageOpen by pageController.isOpenState.collectAsState()
  // expand and hide suspend while the sheet animates, and they run in the effect's coroutine. If
  // isPageOpen changes mid-animation, the running call is cancelled and the call for the new value
  // starts.
  LaunchedEffect(isPageOpen) {
    if (isPageOpen) {
      pageSheetState.expand()
    } else {
      pageSheetState.hide()
    }
  }

  val showQueue = viewModel.showQueue

  // Starts hidden, and the effect below expands it on first composition when showQueue is true.
  val queueOverlaySheetState = rememberAmaliaBottomSheetState()
  LaunchedEffect(showQueue) {
    if (showQueue) {
      queueOverlaySheetState.expand()
    } else {
      queueOverlaySheetState.hide()
    }
  }

  // Back closes the queue first, then the page itself.
  BackHandler(enabled = isPageOpen) {
    // This reads viewModel.showQueue at the moment back is pressed, not the showQueue value
    // captured during this composition.
    if (viewModel.showQueue) {
      viewModel.closeQueue()
    } else {
      close(scope, pageSheetState, pageController)
    }
  }

  // Both sheets share one Box, and the queue sheet is declared second. It is therefore drawn above
  // the page sheet rather than inside it.
  Box {
    AmaliaBottomSheet(
      sheetState = pageSheetState,
      accessibleTitle = provideString(StringKey.Media.Audio.Current.PaneTitle),
      onDismissRequest = { pageController.close() },
      properties = AmaliaBottomSheetProperties(false, false),
    ) {
      // Every interaction is forwarded to the view model or to the helpers below. The page content
      // keeps no logic of its own for these calls.
      CurrentAudioPageContent(
        state = state,
        premiumIconRes = viewModel.premiumIconRes,
        liveIconRes = viewModel.liveIconRes,
        onSeek = viewModel::onSeek,
        onSeekFinished = viewModel::onSeekFinished,
        showShareIcon = viewModel.shareEnabled,
        onShareClick = { shareInfo -> share(viewModel, context, shareInfo) },
        onControlClick = viewModel::onControlClick,
        onSpeedClick = viewModel::onSpeedClick,
        onQueueClick = viewModel::onQueueClick,
        actions = viewModel.actions,
        activeActions = viewModel.activeActions,
        openUrl = { url -> openUrl(pageController, context, url) },
        setItemIndex = viewModel::setQueueItemIndex,
        openAudioItem = openAudioItem,
        canOpenSeries = canOpenSeries,
        openSeries = { if (canOpenSeries) openSeries() },
        close = { close(scope, pageSheetState, pageController) },
        setIsSeriesFavorited = viewModel::setIsSeriesFavorited,
        isFavoritingEnabled = viewModel.isFavoritingEnabled
      )
    }

    AmaliaBottomSheet(
      sheetState = queueOverlaySheetState,
      accessibleTitle = provideString(StringKey.Media.Audio.Queue.PaneTitle),
      onDismissRequest = { viewModel.closeQueue() },
      modifier = Modifier.fillMaxWidth(),
      properties =
        AmaliaBottomSheetProperties(false, true, colors.queueOverlayFade)
    ) {
      Box {
        CurrentAudioSectionQueue(
          state = state,
          premiumIconRes = viewModel.premiumIconRes,
          onQueueItemClick = { viewModel.onQueueItemClick(it) },
          modifier =
            Modifier.semantics {
              isTraversalGroup = true
              // The queue list gets traversal index 2 and the close handle gets 1. Screen readers
              // therefore reach the handle first, even though it is drawn after the list.
              traversalIndex = 2f
            }
        )

        // The string is resolved here in composable scope because the semantics block below cannot
        // call composable functions.
        val dragHandleContDesc = provideString(StringKey.Common.ContentDescription.Close)
        // Drag handle on top of the queue; tapping it closes the queue.
        Box(
          modifier =
            Modifier
              .align(Alignment.TopCenter)
              .padding(top = 16.dp)
              .height(6.dp)
              .width(56.dp)
              .background(colors.queueOverlayHandle, shape = CircleShape)
              .clickable { viewModel.closeQueue() }
              .semantics {
                role = Role.Button
                contentDescription = dragHandleContDesc
                traversalIndex = 1f
              }
        )
      }
    }
  }
}

/**
 * Launched in the scope from rememberCoroutineScope, so the work outlives the click or back
 * callback but is cancelled if the page leaves composition. hide suspends until the sheet
 * animation ends, and only then is the controller closed. When the isPageOpen effect then runs,
 * the sheet is already hidden.
 */
private fun close(
  scope: CoroutineScope,
  pageSheetState: AmaliaBottomSheetState,
  pageController: MCDPGCurrentAudioPageController
) {
  scope.launch {
    pageSheetState.hide()
    pageController.close()
  }
}

/**
 * Unlike close, the controller is closed right away without awaiting the sheet animation. The
 * isPageOpen effect hides the sheet while the URL is being opened.
 */
private fun openUrl(
  pageController: MCDPGCurrentAudioPageController,
  context: Context,
  value: String
) {
  pageController.close()
  OpenUrlUtil.openUrl(value, context)
}

private fun share(
  viewModel: CurrentAudioViewModel,
  context: Context,
  shareInfo: ShareInfo?
) {
  // A null shareInfo does nothing at all, so the view model is not told of a share that never
  // starts.
  if (shareInfo == null) return
  viewModel.onShareButtonPressed()

  // The view model is notified before the share intent is built and started, so it is notified
  // even if starting the activity fails.
  val intent = shareInfo.toIntent(context)
  context.startActivity(intent)
}
