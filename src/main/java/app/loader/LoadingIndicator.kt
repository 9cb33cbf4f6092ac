/*
 * A centred, indeterminate spinner in a full-width box.
 */
package app.loader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The spinner a screen or list shows while its content loads, centred across the width.
 */
@Composable
fun LoadingIndicator() {
    // With 16 dp padding on every side, the box is the spinner's height plus 32 dp, and the
    // spinner is centred horizontally.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
