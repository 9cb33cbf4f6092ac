/*
 * Keeps one shared composable lambda that previews the recommendations player. It builds the
 * player from preview data plus a player key, session id and picture-in-picture state, all
 * obtained inside the lambda. It then draws the player at full width and a fixed aspect ratio. The
 * lambda is created once in the object, so each composition that uses it gets the same instance.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.getPreviewVideoRecommendationsPlayerData
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState

internal object `ComposableSingletons$VideoRecommendationsPlayerKt` {
    internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-1259367172, false, @Composable {
        val playerData = getPreviewVideoRecommendationsPlayerData()
        val playerKey = rememberMCDPGPlayerKey()
        val sessionId = rememberMCDPGPlayerSessionId()
        val pictureInPictureState = rememberAmaliaPictureInPictureState()
        // 1.7777778f is width over height, about 16/9, so a 360 dp wide player is about 202.5 dp
        // tall.
        val modifier = Modifier.fillMaxWidth().aspectRatio(1.7777778f)
        // Preview ignores all player actions
        VideoRecommendationsPlayer(playerData, pictureInPictureState, playerKey, sessionId, {}, modifier)
    })
}
