/*
 * Thin wrapper over Compose's AnnotatedString.fromHtml that fixes the argument order and defaults
 * both link options to null.
 */
package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml

/**
 * Turns an HTML description into an [AnnotatedString]; links get [linkStyles] and call
 * [linkInteractionListener] when clicked.
 */
object HtmlAnnotatedStringParser {

    /**
     * With a null listener, Compose opens a clicked URL itself through the platform UriHandler.
     */
    fun fromHtml(
        html: String,
        linkStyles: TextLinkStyles? = null,
        linkInteractionListener: LinkInteractionListener? = null,
    ): AnnotatedString = AnnotatedString.fromHtml(html, linkStyles, linkInteractionListener)
}
