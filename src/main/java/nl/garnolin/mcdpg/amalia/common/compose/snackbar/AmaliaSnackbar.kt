/*
 * Draws a snackbar from the given SnackbarData, with the message on the left and one action
 * button, using colors from LocalAmaliaSnackbarColors. The width cap depends on a HardwareInfo
 * fetched from Koin. Clicking the button calls performAction, which ends the pending showSnackbar
 * call with ActionPerformed.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Locale
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

@Composable
internal fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val colors = LocalAmaliaSnackbarColors.current
    // Koin and HardwareInfo are looked up again on every recomposition, because nothing here
    // remembers them.
    val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
    val hardwareInfo = koin.get<HardwareInfo>()

    // Tablets get a limited snackbar width
    val width = if (hardwareInfo.isTabletSize) 355.dp else Dp.Unspecified

    // On non-tablets the width is Dp.Unspecified, so widthIn sets no upper limit, and heightIn
    // keeps the bar at least 64dp tall. A null actionLabel still draws the button, with empty
    // text. Locale.ROOT keeps the uppercasing the same in every device language.
    Snackbar(
        modifier = Modifier
            .widthIn(max = width)
            .heightIn(min = 64.dp),
        action = {
            val iShape = RoundedCornerShape(
                5.dp
            )
            val iColors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonBackground,
                contentColor = colors.buttonText
            )
            val contentPadding = PaddingValues(
                horizontal = 10.dp,
                vertical = 0.dp
            )
            val modifier = Modifier
                .padding(vertical = 10.dp)
                .padding(start = 10.dp)

            Button(
                onClick = {
                    snackBarData.performAction()
                },
                modifier = modifier,
                shape = iShape,
                colors = iColors,
                contentPadding = contentPadding,
                content = {
                    Text(
                        text = (snackBarData.visuals.actionLabel ?: "").uppercase(Locale.ROOT),
                        color = colors.buttonText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            )
        },
        containerColor = colors.background,
        content = {
            Text(
                text = snackBarData.visuals.message,
                color = colors.text,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(vertical = 10.dp)
            )
        }
    )
}
