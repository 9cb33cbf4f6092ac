package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

/**
 * Contains data objects that signal text with an inline icon.
 *
 * @param [text] String containing the inline icon placeholder.
 * @param [inlineContent] Map that contains the remaining data composables are required to render the inline icon text.
 */
data class InlineIconTextData(val text: AnnotatedString, val inlineContent: Map<String, InlineTextContent>)
