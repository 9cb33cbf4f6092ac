/*
 * Renders an article author row in Compose: an optional circular standard-size logo followed by an
 * 8dp gap, then the bold title text. Each part appears only when its input is present or
 * non-empty. Accessibility services read the whole row as one element described by the logo
 * string.
 */
package app.article

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AvatarSize
import app.ui.components.IndicatorShape
import app.ui.components.Logo
import app.ui.util.fontFamily
import app.ui.util.fontWeight

@Composable
fun ArticleAuthor(title: String, source: Int?) {
    val stringLogo = stringResource(id = R.string.logo)

    // The whole row is announced as one element with the logo description
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = stringLogo },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null source skips both the logo and its spacer, so the title starts at the row's start
        // edge.
        if (source != null) {
            ArticleAuthorImage(source)
        }
        // An empty title draws no text, leaving only the logo if there is one.
        if (title.isNotEmpty()) {
            // Line height is 1.4 times the 16sp font size, which gives 22.4sp.
            Text(
                title,
                style = TextStyle(
                    color = colorResource(R.color.text_default),
                    fontSize = 16.sp,
                    fontWeight = fontWeight("Bold"),
                    fontFamily = fontFamily("Arial"),
                    lineHeight = 16.sp * 1.4f,
                ),
            )
        }
    }
}

@Composable
private fun ArticleAuthorImage(source: Int) {
    Logo(
        IndicatorShape.Circle,
        AvatarSize.Standard,
        source,
    )
    // The spacer is placed here rather than in the row, so the gap appears only together with the
    // logo.
    Spacer(Modifier.width(8.dp))
}
