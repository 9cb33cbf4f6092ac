/*
 * Shows an embed URL as a URL-only Snippet, centred, with 15dp of horizontal and 2dp of vertical
 * padding. Because html is null, the web view is cached and looked up by the hash of embedUrl.
 */
package app.article.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Spotify(
    embedUrl: String,
    onLinkClicked: (url: String) -> Unit,
) {

  Box(
      modifier =
          Modifier
              .padding(
                  horizontal = 15.dp,
                  vertical = 2.dp,
              ),
      contentAlignment = Alignment.Center,
  ) {
    Snippet(
        html = null,
        url = embedUrl,
        onHyperLinkClicked = onLinkClicked,
    )
  }
}
