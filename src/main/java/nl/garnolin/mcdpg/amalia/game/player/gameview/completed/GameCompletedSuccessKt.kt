/*
 * Draws the success screen for a completed game: a full-size box filled with the theme's success
 * background, a confetti layer behind it all, and a column with icon, title, subtitle and an
 * optional close button. Colors and text styles are read from composition locals. Data flows one
 * way from GameCompletedSuccessData into the layout, and onClose is the only path back to the
 * caller.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.game.player.gameview.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Suppress("LongMethod")
@Composable
internal fun GameCompletedSuccess(
    data: GameCompletedSuccessData,
    modifier: Modifier = Modifier
) {
    val typography = LocalGameContainerTypography.current
    // The success background is passed to the box, the image and the button alike.
    val colors = LocalGameContainerColors.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.completedSuccessBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column, so the confetti is drawn beneath the text and button rather
        // than over them.
        ConfettiAnimation()
        Column(
            modifier = Modifier
                .padding(30.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weights 1 here and 4 below split the spare height 1:4. For example, 500 dp spare
            // puts 100 dp above the image and 400 dp below the subtitle. Without a close button
            // the lower spacer still takes its share.
            Spacer(modifier = Modifier.weight(1f))

            SuccessImage(data.iconImage, colors.completedSuccessBackground)

            Spacer(modifier = Modifier.height(30.dp))

            @Suppress("MaxLineLength")
            Text(
                text = data.title,
                style = typography.completedSuccessTitle
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = data.subtitle,
                style = typography.completedSuccessSubtitle
            )

            Spacer(modifier = Modifier.weight(4f))

            // When close is null, nothing is emitted here.
            data.close?.let {
                SecondaryButton(
                    colors.completedSuccessBackground,
                    typography.completedSuccessSecondaryButtonText,
                    it.closeText,
                    it.onClose
                )
            }
        }
    }
}

@Composable
private fun ConfettiAnimation() {
    val modifier = Modifier
        .fillMaxSize()
        .alpha(0.7f)

    // One source sits at the horizontal center, 10% above the top edge, and throws particles in
    // every direction (spread 360) at random speeds up to 40, with damping 0.9. It starts after
    // 500 ms and emits at most 2000 particles over 5 seconds, about 400 per second.
    KonfettiView(
        modifier = modifier,
        parties = listOf(
            Party(
                angle = 0,
                spread = 360,
                speed = 0f,
                maxSpeed = 40f,
                damping = 0.9f,
                position = Position.Relative(0.5, -0.1),
                delay = 500,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).max(2000)
            )
        )
    )
}

@Composable
public fun PreviewGameSuccessScreen(isDarkTheme: Boolean) {
    PreviewTheme(isDarkTheme) {
        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                title = "Gefeliciteerd!",
                subtitle = "Je hebt de puzzel opgelost!",
                iconImage =
                AmaliaImageResource.Url("https://images.mychannels.games/imgix/dfa27707-0025-44a2-89e5-249c6851dc6a.png"),
                close = GameCompletedSuccessData.Close(
                    closeText = "Sluiten",
                    onClose = {}
                )
            )
        )
    }
}
