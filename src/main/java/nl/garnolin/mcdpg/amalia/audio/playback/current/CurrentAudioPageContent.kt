/*
 * Lays out the full-screen current-audio page: a blurred, crossfaded image of the current item
 * fills the background, and a column sits on top with a toolbar row above the item detail section.
 * Colours come from the theme in LocalCurrentAudioTheme, so callers must provide that composition
 * local. The page holds no state of its own. What it shows comes from state, and each tap goes
 * back out through a callback parameter, most of them passed unchanged into
 * CurrentAudioItemDetail. A preview entry point renders the page with CurrentAudioMockData and
 * no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.CurrentAudioItemDetail
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioColors
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.image.crossfade.CrossfadeBlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Only close, onShareClick and showShareIcon are used here directly; every other parameter is
 * forwarded as is to CurrentAudioItemDetail, so adding a control usually means threading a new
 * parameter through both functions.
 */
@Composable
@Suppress("LongParameterList")
internal fun CurrentAudioPageContent(
    state: CurrentAudioSectionState,
    premiumIconRes: Int,
    liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (ShareInfo?) -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    openUrl: (String) -> Unit,
    setItemIndex: (Int) -> Unit,
    openAudioItem: () -> Unit,
    canOpenSeries: Boolean,
    openSeries: () -> Unit,
    close: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    isFavoritingEnabled: Boolean,
) {
    // The theme is read here, once per composition of this function, and its colours are passed
    // down explicitly instead of being read again inside Background.
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors

    // This local composable takes its own colors and state parameters, which shadow the outer
    // ones. It paints initialPageBackground in a full-size Box beneath the blurred image.
    @Composable
    fun Background(
        colors: CurrentAudioColors,
        state: CurrentAudioSectionState,
        content: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colors.initialPageBackground),
        ) {
            // The blurred image of the current item is drawn under the content, covered by the
            // background fade colour. The 40 blur radius keeps the toolbar and details readable
            // over it.
            CrossfadeBlurredImage(
                imageUrl = state.currentItemImage,
                modifier = Modifier.fillMaxSize(),
                fadeColor = colors.backgroundImageFade,
                blurRadius = 40f,
            ) {
                // The slot content is drawn inside CrossfadeBlurredImage, so the toolbar and
                // details sit on top of the image rather than beside it.
                content()
            }
        }
    }

    Background(
        colors = colors,
        state = state,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The toolbar row has its own background colour from the theme, drawn over the blurred
            // image.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.toolbar),
            ) {
                // minimumInteractiveComponentSize pads the icon to the Material minimum touch
                // target (48dp), so the tappable area stays usable even if the drawable is
                // smaller.
                Image(
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .clickable { close() },
                    painter = painterResource(id = R.drawable.mcdpg_ic_chevron_down),
                    contentDescription = provideString(key = StringKey.Common.ContentDescription.Close),
                )
                // The weighted spacer takes all the width left over, which pushes the share icon
                // to the far right. When the share icon is hidden, the close icon stays alone on
                // the left.
                Spacer(modifier = Modifier.weight(1f))
                if (showShareIcon) {
                    // state.shareInfo is read at tap time and has the type ShareInfo?, so
                    // onShareClick can receive null and must handle it.
                    Image(
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .clickable { onShareClick.invoke(state.shareInfo) },
                        painter = painterResource(id = R.drawable.mcdpg_ic_share),
                        contentDescription = provideString(key = StringKey.Common.ContentDescription.Share),
                    )
                }
            }

            // This gets the same state object plus all the playback, queue, action and series
            // callbacks.
            CurrentAudioItemDetail(
                state = state,
                premiumIconRes = premiumIconRes,
                liveIconRes = liveIconRes,
                onSeek = onSeek,
                onSeekFinished = onSeekFinished,
                onQueueClick = onQueueClick,
                onControlClick = onControlClick,
                onSpeedClick = onSpeedClick,
                setItemIndex = setItemIndex,
                actions = actions,
                activeActions = activeActions,
                openUrl = openUrl,
                openAudioItem = openAudioItem,
                canOpenSeries = canOpenSeries,
                openSeries = openSeries,
                setIsSeriesFavorited = setIsSeriesFavorited,
                isFavoritingEnabled = isFavoritingEnabled,
            )
        }
    }
}

@Composable
fun PreviewCurrentAudioPageContent() {
    // activeActions is empty here, so the preview shows mockData.actions with none of them marked
    // active.
    val mockData = CurrentAudioMockData
    CurrentAudioPageContent(
        state = mockData.state,
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        liveIconRes = R.drawable.mcdpg_current_audio_live,
        onSeek = {},
        onSeekFinished = {},
        showShareIcon = true,
        onShareClick = {},
        onControlClick = {},
        onSpeedClick = {},
        onQueueClick = {},
        actions = mockData.actions,
        activeActions = emptyList(),
        openUrl = {},
        setItemIndex = {},
        openAudioItem = {},
        canOpenSeries = true,
        openSeries = {},
        close = {},
        setIsSeriesFavorited = {},
        isFavoritingEnabled = true,
    )
}
