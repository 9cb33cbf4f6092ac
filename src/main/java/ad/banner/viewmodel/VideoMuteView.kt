/*
 * Draws a mute/unmute button over a video, with visibility driven by playback state. It captures
 * flag holders from VideoState and derives, through the model's showOn rule, whether the current
 * state is excluded. It then fades the button in or out. Clicking toggles mute through VideoState.
 * The icon switches between the model's mute and unmute icons.
 */
package ad.banner.viewmodel

import ads.video.VideoState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import icon.DefaultIcon

internal class VideoMuteView(
    private val nativeAdModel: NativeAdModel.VideoMute,
    private val videoState: VideoState,
    private val testTag: String,
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier){
        // Only the holders are captured once per composition. Their current values are read later
        // through .value, in the derived state, the click handler and the icon choice.
        val isMuted = remember { videoState.isMuted }
        val isPaused = remember { videoState.isPaused }
        val isInteracted = remember { videoState.isInteracted }
        val isCompleted = remember { videoState.isCompleted }
        val isPlaying = remember { videoState.isPlaying }
        val isFailed = remember { videoState.isFailed }

        // isMuted is not passed to showOn, so muting or unmuting never changes visibility, only
        // the icon.
        val shouldHide by remember {
            derivedStateOf {
                nativeAdModel.showOn.isOutsideStates(
                    isPaused = isPaused.value,
                    isInteracted = isInteracted.value,
                    isCompleted = isCompleted.value,
                    isPlaying = isPlaying.value,
                    isFailed = isFailed.value,
                )
            }
        }

        // Hiding fades the button out rather than removing it instantly, and showing fades it back
        // in.
        AnimatedVisibility(
            visible = !shouldHide,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                Button(
                    onClick = {
                        if (isMuted.value) {
                            videoState.unmute()
                        } else {
                            videoState.mute()
                        }
                    },
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp
                        )
                        .let { base ->
                            nativeAdModel.size?.width?.let { base.width(it.dp) } ?: base
                        }
                        .let { base ->
                            nativeAdModel.size?.height?.let { base.height(it.dp) } ?: base
                        }
                        .testTag(testTag),
                    colors = ButtonDefaults.buttonColors(containerColor = buildColor(Color.transparent)),
                    elevation = null,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Image(
                        painter = if (isMuted.value) {
                            buildSvgIcon(nativeAdModel.muteIcon, DefaultIcon.MUTE)
                        } else {
                            buildSvgIcon(nativeAdModel.unmuteIcon, DefaultIcon.UNMUTE)
                        },
                        contentDescription = "Mute/Unmute button",
                        modifier = modifier.fillMaxSize().padding(0.dp)
                    )
                }
            }
        }
    }
}
