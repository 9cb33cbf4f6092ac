/*
 * Shows a half-transparent black, full-width overlay with a white spinner, but only after half a
 * second of loading, so loads that finish sooner show nothing.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
internal fun AmaliaAuthLoadingContent() {
    val showUiDelay = 0.5.toDuration(DurationUnit.SECONDS)
    // Starts false on each new composition, and remember keeps the flag across recompositions so
    // the delay is not restarted.
    var showUi by remember { mutableStateOf(false) }

    // Keyed on Unit, the effect launches once when the content enters composition and is cancelled
    // if it leaves before the delay ends, so showUi then never becomes true.
    LaunchedEffect(Unit) {
        delay(showUiDelay)
        showUi = true
    }

    if (showUi) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = Color.White,
            )
        }
    }
}
