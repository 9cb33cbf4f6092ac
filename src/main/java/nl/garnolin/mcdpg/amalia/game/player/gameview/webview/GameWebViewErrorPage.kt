/*
 * Renders a centred error screen for the game web view: a title, a network message, a retry button
 * that calls onRetry, and the given error code at the bottom. All text comes from provideString
 * with StringKey entries, and colours and text styles come from the game container theme locals.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Suppress("LongMethod")
@Composable
public fun GameWebViewErrorPage(
    errorCode: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These are read from composition locals, so the values come from the nearest provider above
    // this composable. The page has no colour or style parameters of its own.
    val colors = LocalGameContainerColors.current
    val typography = LocalGameContainerTypography.current

    // The caller's modifier is extended with 20 dp padding rather than replaced.
    // Arrangement.Center only centres vertically if the modifier gives the column more height than
    // its children need.
    Column(
        modifier = modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = provideString(StringKey.GamePlayer.Error.Title),
            style = typography.errorTitle
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = provideString(StringKey.GamePlayer.Error.NetworkMessage),
            style = typography.errorMessage
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The button only forwards the click, so any reload or state reset is up to the caller's
        // onRetry.
        Button(
            onClick = {
                onRetry()
            },
            colors = ButtonDefaults.buttonColors(containerColor = colors.errorRetryButton),
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_replay),
                    tint = colors.errorRetryButtonText,
                    contentDescription = provideString(StringKey.GamePlayer.Error.Retry)
                )

                Spacer(modifier = Modifier.width(10.dp))

                Text(
                    text = provideString(StringKey.GamePlayer.Error.Retry),
                    style = typography.errorRetry
                )
            }
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The raw errorCode is passed into the string key, so the wording around the code comes
        // from the localized string.
        Text(
            text = provideString(StringKey.GamePlayer.Error.ErrorCode(errorCode)),
            style = typography.errorCode
        )
    }
}
