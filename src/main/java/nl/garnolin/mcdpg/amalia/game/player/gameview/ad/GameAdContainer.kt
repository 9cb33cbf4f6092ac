/*
 * Builds the full-screen ad screen shown for a game, with a header of the game's title and, only
 * in portrait, its thumbnail, then a 16:9 ad player under a text chosen by ad type.
 * GameAdContainer stacks the header and player between weighted spacers, and GameAdPlayer turns
 * GameAd callbacks into GameAdContainerEvent calls on onEvent. A loading flag local to the player
 * shows a black spinner overlay; Loading and AdLoaded events only toggle that flag and never reach
 * onEvent.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * Fills its parent with black and centres a spinner, so while shown it hides the ad beneath it
 * completely.
 */
@Composable
private fun AdPlayerLoadingView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
internal fun GameAdContainer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit,
) {

    Column(
        modifier = Modifier
            .background(LocalGameContainerColors.current.adContainerBackground)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // takeIf yields null for any orientation other than Portrait, so showIcon is true only in
        // portrait.
        GameInformation(
            title = gameConfig.meta.title,
            thumbnail = gameConfig.meta.thumbnailUrl,
            showIcon = gameConfig.orientation.takeIf { it == AmaliaGameConfig.Orientation.Portrait } != null,
        )

        // The 1 to 6 weights split the height left after the header and player, so the player sits
        // high: with 700dp free, 100dp goes above it and 600dp below.
        Spacer(modifier = Modifier.weight(1f, true))

        // stateKey is passed to GameAd unchanged.
        GameAdPlayer(stateKey, gameConfig, adType, onEvent)

        Spacer(modifier = Modifier.weight(6f, true))
    }
}

@Composable
private fun GameAdPlayer(
    stateKey: String,
    config: AmaliaGameConfig,
    type: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit,
) {
    val textColor = LocalGameContainerColors.current.adContainerText

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because this when is used as an expression it must cover every GameAdType value, so
        // adding an ad type needs a new branch here.
        Text(
            text = provideString(
                key = when (type) {
                    GameAdType.Rewarded -> StringKey.Media.Game.RewardedAdLeadingText
                    GameAdType.Preroll -> StringKey.Media.Game.PrerollLeadingText
                }
            ),
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(24.dp))

        // Takes the full available width and derives its height, for example 360dp wide gives
        // 202.5dp high.
        Box(
            modifier = Modifier
                .aspectRatio(16f / 9f),
        ) {
            // Starts true so the spinner covers the player before GameAd reports anything;
            // remember keeps the flag across recompositions of this Box.
            var isLoading by remember { mutableStateOf(true) }

            // Start, completion and both error kinds are forwarded as their container
            // counterparts, with the exception carried along.
            GameAd(stateKey, config, {
                when (it) {
                    is GameAdEvent.AdStarted -> onEvent(GameAdContainerEvent.AdStarted)
                    is GameAdEvent.Completed -> onEvent(GameAdContainerEvent.Completed)
                    is GameAdEvent.Error.Exception -> onEvent(GameAdContainerEvent.Error.Exception(it.exception))
                    is GameAdEvent.Error.Generic -> onEvent(GameAdContainerEvent.Error.Generic)
                    is GameAdEvent.AdLoaded -> isLoading = false
                    is GameAdEvent.Loading -> isLoading = true
                }
            })

            // Declared after GameAd in the same Box, so the overlay is drawn on top of the ad
            // rather than replacing it.
            if (isLoading) {
                AdPlayerLoadingView()
            }
        }
    }
}

@Composable
private fun GameInformation(
    title: String,
    thumbnail: String,
    showIcon: Boolean,
) {
    val textColor = LocalGameContainerColors.current.adContainerText

    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When false, both the 40dp top gap and the 72dp thumbnail are skipped and only the 16dp
        // gap and title remain.
        if (showIcon) {
            Spacer(modifier = Modifier.size(40.dp))

            UrlImage(
                url = thumbnail,
                modifier = Modifier.size(72.dp)
            )
        }

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = title,
            color = textColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun UrlImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Crop scales the image to fill the given size and trims any overflow; the null content
    // description leaves it undescribed for accessibility services.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(data = url).crossfade(true).build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
