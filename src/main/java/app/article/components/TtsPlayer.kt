/*
 * Shows a text-to-speech player for an article when the remote-config flag FEATURE_TTS_PLAYER is
 * on, optionally followed by a disclaimer. TtsPlayer passes the article data to the ElveNiaEmbed
 * player and decides whether it may play. TtsDisclaimer builds an annotated string in which only
 * the underlined link part calls back to the caller. Both visibility decisions come from
 * RemoteConfigStore, and the disclaimer's decision is a default parameter that callers can
 * override.
 */
package app.article.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import elvenia.view.ElveNiaEmbed
import app.remoteconfig.RemoteConfigStore

@Composable
private fun TtsDisclaimer(onDisclaimerClicked: () -> Unit) {
    // The string has two parts: a plain lead text followed by a space, then an underlined link
    // part tagged with a "share" annotation. Each part gets its own resource colour.
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = colorResource(2131100886))) {
            append(stringResource(2132018273))
            append(" ")
        }
        // The annotation covers only the text appended before pop(), so clicks on the lead text
        // find no annotation and do nothing.
        pushStringAnnotation("share", "share")
        withStyle(SpanStyle(color = colorResource(2131100056), textDecoration = TextDecoration.Underline)) {
            append(stringResource(2132018274))
        }
        pop()
    }
    Box(
        Modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(2131100026)))
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        ClickableText(text = text, style = TextStyle(textAlign = TextAlign.Center), onClick = { offset ->
            // Only a click on the annotated link part triggers the callback
            text.getStringAnnotations("share", offset, offset)
                .firstOrNull()?.also { onDisclaimerClicked() }
        })
    }
}

@Composable
fun TtsPlayer(
    publicationId: String, title: String, imageUrl: String,
    shareUrl: String, isPremium: Boolean,
    isDisclaimerShown: Boolean = RemoteConfigStore.getBoolean("FEATURE_TTS_FEEDBACK_ARTICLE_DETAILS", "disabled"),
    onDisclaimerClicked: () -> Unit,
    noPlayIds: List<String>? = null
) {
    // When this flag is off, nothing is emitted at all, so the disclaimer stays hidden even if
    // isDisclaimerShown is true.
    if (RemoteConfigStore.getBoolean("FEATURE_TTS_PLAYER", "disabled")) {
        // The player and the disclaimer are spaced 12dp apart, and the column has no bottom
        // padding.
        Column(
            modifier = Modifier.padding(
                start = 15.dp,
                top = 10.dp,
                end = 15.dp,
                bottom = 0.dp
            ), verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null noPlayIds makes the contains check null, and null != true is true, so every
            // article is playable unless its id is actually in the list.
            ElveNiaEmbed(
                publicationId = publicationId,
                title = title,
                imageUrl = imageUrl,
                shareUrl = shareUrl,
                // An article listed in noPlayIds shows the player without playing.
                isPlayable = noPlayIds?.contains(publicationId) != true,
                textSizeInSp = 16,
                textLineHeightInSp = 24,
            )
            // The disclaimer is placed below the player, inside the same padded column.
            if (isDisclaimerShown) {
                TtsDisclaimer(onDisclaimerClicked)
            }
        }
    }
}
