/*
 * Lays out a centred vertical error screen from resource ids: a decorative image, a bold title, a
 * grey description, an optional full-width primary button and a bottom spacer. The button appears
 * only when a tap handler is given.
 */
package ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import brand.defaultFontFamily
import brand.primaryTextColor

/**
 * The opt-in is needed because invisibleToUser is an experimental Compose UI API. icon, title and
 * description are resource ids resolved during composition, while buttonText and onButtonTap may
 * each be null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ErrorScreenTemplate(
     modifier: Modifier,
     icon: Int,
     title: Int,
     description: Int,
     buttonText: Int?,
     onButtonTap: (() -> Unit)?
) {
    // fillMaxSize is chained after the caller's modifier, so the column takes all the space its
    // parent allows.
    Column(
        modifier = modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 50.dp)
                .size(150.dp)
                // decorative icon, hidden from accessibility services
                .semantics { invisibleToUser() },
        )
        Text(
            text = stringResource(title),
            modifier = Modifier
                .padding(horizontal = 40.dp, vertical = 10.dp),
            style = TextStyle(
                color = MaterialTheme.colors.primaryTextColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center,
            ),
        )
        Text(
            text = stringResource(description),
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp),
            style = TextStyle(
                color = Color.Gray,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            ),
        )
        // Only onButtonTap decides whether the button is shown. A label with no handler shows
        // nothing, and a handler with a null label passes null text to Button.
        onButtonTap?.let {
            Button(
                text = buttonText?.let { stringResource(buttonText) },
                variant = ButtonVariant2.Primary,
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                fullWidth = true,
                onClick = { it() },
            )
        }
        // Adds 50 dp of empty space after the last element, matching the image's vertical padding.
        Spacer(
            modifier = Modifier
                .size(50.dp),
        )
    }
}
