/*
 * Renders an embedded Twitter widget inside a Snippet. Only one kind of embed is built, checked in
 * this order: a single status when tweetId is set, else a user timeline, else a list timeline when
 * both listOwner and listId are set. With none of these, nothing is drawn. Every embed loads the
 * widgets script and follows the system dark or light theme. Link clicks go to onHyperLinkClicked.
 */
package tweeter

import android.text.TextUtils
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.article.components.Snippet

@Composable
fun Tweet(
	tweetId: Long? = null, statusUser: String? = null,
	listOwner: String? = null,
	timelineUser: String? = null,
	listId: Long? = null,
	onHyperLinkClicked: (String) -> Unit,
) {
	// The value is written unquoted into each embed's data-theme attribute.
	val theme = if (isSystemInDarkTheme()) "dark" else "light"
	// Build the embedded tweet HTML
	val embedCode: String? = if (tweetId != null) {
		"<blockquote class=\"twitter-tweet\" data-lang=\"nl\" data-theme=$theme>" +
				"<p lang=\"en\" dir=\"ltr\">" +
				"<a href=\"https://twitter.com/${escapeHtml(statusUser)}/status/$tweetId\"/>" +
				"</blockquote>" +
				"<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
	} else if (timelineUser != null) {
		"<a class=\"twitter-timeline\" data-tweet-limit=5 data-lang=\"nl\" " +
				"data-theme=$theme href=\"https://twitter.com/${escapeHtml(timelineUser)}\"></a>" +
				"<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
	} else if (listOwner != null && listId != null) {
		"<a class=\" twitter-timeline\" data-tweet-limit=5 data-theme=$theme " + "href=\"https://twitter.com/${escapeHtml(listOwner)}/lists/$listId\"></a> <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
	} else {
		// No usable combination of arguments yields null, so the composable emits nothing.
		null
	}
	if (embedCode != null) {
		// Reserves at least 250 dp of height, with 10 dp of side padding around the widget.
		Box(modifier = Modifier.padding(horizontal = 10.dp).heightIn(min = 250.dp)) {
			Snippet(embedCode, "https://twitter.com", onHyperLinkClicked)
		}
	}
}

// Escapes a value placed into the embed HTML; null stays null so it is written as "null".
private fun escapeHtml(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }
