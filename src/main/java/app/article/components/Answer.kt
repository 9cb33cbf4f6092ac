/*
 * Renders an answer's HTML body as styled text, padded on the sides and below, and passes the
 * target of any tapped link to the caller.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import html.HtmlText

@Composable
fun Answer(
    text: String,
    style: ArticleStyle = ArticleStyle.Regular,
    onHyperLinkClicked: (String) -> Unit,
) {
  val padding =
      Modifier.padding(
          start = 15.dp,
          end = 15.dp,
          bottom = 20.dp,
      )

  val color = colorResource(id = R.color.white_d8d8d8)
  // Body text is 18sp on a 26sp line height, and links get their own resource colour so they stand
  // apart from the body text colour.
  HtmlText(
      modifier = padding,
      html = text,
      style = style,
      textStyle =
          TextStyle(
              color = color,
              fontSize = 18.sp,
              lineHeight = 26.sp,
          ),
      linkColor = colorResource(id = R.color.black_633c2f),
      onHyperLinkClicked = onHyperLinkClicked,
  )
}
