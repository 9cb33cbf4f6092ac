/*
 * Shared pieces of the embed row: a full-width row on the theme background, the vertical divider
 * bar and the remaining-duration text. Every colour and text style is read from
 * LocalElveNiaEmbedTheme, so the theme provided above these composables decides how they look.
 */
package app.elvenia.embed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import elvenia.theme.LocalElveNiaEmbedTheme
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/** The embed's row on its background colour. */
@Composable
internal fun ElveNiaEmbedBackground(content: @Composable RowScope.() -> Unit) {
    // Padding comes after background, so the colour also fills the 10 dp border. The content runs
    // in RowScope, which lets callers use weight.
    Row(
        modifier = Modifier.fillMaxWidth().background(LocalElveNiaEmbedTheme.current.colors.background).padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The divider-coloured bar that opens the row. */
@Composable
internal fun ElveNiaEmbedSpacer() {
    // At a fixed 4 × 48 dp, the bar keeps the row at least 48 dp tall inside its padding.
    Spacer(modifier = Modifier.width(4.dp).height(48.dp).background(LocalElveNiaEmbedTheme.current.colors.divider))
}

/**
 * Screen readers read remainingDuration.contentDescription, set through semantics, in place of the
 * formatted text shown on screen.
 */
@Composable
internal fun ElveNiaEmbedRemainingDuration(remainingDuration: AmaliaAccessibleDuration) {
    Text(
        modifier = Modifier.semantics { contentDescription = remainingDuration.contentDescription },
        text = remainingDuration.formattedText,
        style = LocalElveNiaEmbedTheme.current.typography.small,
        color = LocalElveNiaEmbedTheme.current.colors.onBackground,
    )
}
