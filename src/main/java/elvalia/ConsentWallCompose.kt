/*
 * Draws a centred, bordered notice made of a warning icon, a bold centred body text and an
 * underlined text button, with strings and colours taken from resources. The caller picks the body
 * and button strings by resource id and supplies the click action. The composable holds no state
 * and makes no decision about consent itself.
 */
package elvalia

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

@Composable
fun ConsentWallCompose(
    bodyResId: Int,
    buttonResId: Int,
    onConsentChange: () -> Unit
) {
    // Modifiers apply in order, so the padding before the border sets the outer gap and the
    // padding after it sets the inner gap. Swapping them would move the frame.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(2.dp,colorResource(com.pritefen.R.color.mapWindowBorder))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = stringResource(com.pritefen.R.string.privacy_body),
            modifier = Modifier.size(60.dp),
            tint = colorResource(com.pritefen.R.color.kubusRed)
        )

        // Text
        Text(
            text = stringResource(id = bodyResId),
            color = colorResource(com.pritefen.R.color.mapWindowBorder),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // Button
        TextButton(onClick = { onConsentChange() }) {
            // The button text is underlined and coloured to read as a link. stringResource throws
            // if buttonResId does not name a string resource.
            Text(
                text = stringResource(id = buttonResId),
                color = colorResource(com.pritefen.R.color.blueTextColor),
                fontWeight = FontWeight.Bold,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
    }
}
