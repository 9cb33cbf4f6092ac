/*
 * Renders one match as a tappable row with the home team, home score, timestamp with tiebreaker,
 * visitor score and visitor team, from left to right. A tap first logs an analytics event with the
 * card's list position and match data. It then passes the match detail URL to the caller's
 * navigation callback. The whole row is merged into one accessibility node, whose description is
 * built from the same data.
 */
package app.evnotix

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics2.Analytics2
import app.recommendation.NavAttribute
import app.sports.ui.ScoreBox
import app.sports.ui.Timestamp
import theme.defaultFontFamily
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun ScoreCard(data: ScoreCard, position: Int, onItemTap: (NavAttribute) -> Unit) {
    // Clip comes before clickable, so the press ripple follows the rounded corners. Padding comes
    // after background, so the tint also covers the padded area. semantics(true) merges the
    // children into one node, so screen readers read only the description from applyDescription
    // and not each child in turn.
    Row(
        Modifier
            .clip(RoundedCornerShape(5.dp))
            .clickable { trackTeaserClick(position, data, onItemTap) }
            .background(color = colorResource(id = R.color.brand_table_background))
            .padding(10.dp)
            .semantics(true) { applyDescription(data, this) }
            .testTag("scoreCard"),
        horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TeamBox(logo = data.home.logo, abbreviation = data.home.abbreviation, fullName = data.home.fullName)
        ScoreBox(
            modifier = Modifier.size(40.dp),
            score = data.home.score,
            showIcon = data.home.lastScored
        )
        Timestamp(
            text = data.timestamp,
            tiebreaker = data.tiebreaker
        )
        ScoreBox(
            modifier = Modifier.size(40.dp),
            score = data.visitor.score,
            showIcon = data.visitor.lastScored
        )
        TeamBox(logo = data.visitor.logo, abbreviation = data.visitor.abbreviation, fullName = data.visitor.fullName)
    }
}

/**
 * The event is logged before onTap is called. Position is passed through unchanged from the
 * caller. For home and visitor abbreviations "AJA" and "PSV", the match value is "AJA-PSV".
 */
private fun trackTeaserClick(position: Int, data: ScoreCard, onTap: (NavAttribute) -> Unit) {
    Analytics2.logEvent(
        "teaser_click",
        mapOf(
            "type" to "evnotix",
            "element" to "scorecard",
            "position" to position,
            "match_id" to data.id,
            "match" to "${data.home.abbreviation}-${data.visitor.abbreviation}",
            "destination" to data.detailUrl
        )
    )

    onTap(NavAttribute(null, null, externalUrl = data.detailUrl))
}

/**
 * The scores come from each team's own score field, not from data.score. For example, timestamp
 * "45'", names A and B, and scores "2" and "1" give "45': A tegen B. 2 - 1".
 */
private fun applyDescription(data: ScoreCard, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription =
        "${data.timestamp}: ${data.home.fullName} tegen ${data.visitor.fullName}. ${data.home.score} - ${data.visitor.score}"
}

/**
 * Shows a team logo above its abbreviation, centred vertically in a fixed-height box.
 */
@Composable
fun TeamBox(logo: String?, abbreviation: String, fullName: String) {
    // Taller box when the system font scale is large
    val imageBoxSize = if (Resources.getSystem().configuration.fontScale < 1.3) 40.dp else 50.dp

    // The font scale is read from the system Resources rather than the composition's
    // configuration. A fontScale of 1.3 or more gives a 50.dp box, and 1.29 gives 40.dp.
    Box(
        modifier = Modifier.height(imageBoxSize),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null logo goes straight into the request, and the square placeholder is shown
            // while the image loads.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(logo)
                    .placeholder(R.drawable.image_placeholder_square).build(),
                contentDescription = fullName,
                modifier = Modifier
                    .size(25.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = abbreviation,
                style = TextStyle(
                    color = colorResource(R.color.internals_text_medium_emphasis),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(defaultFontFamily()),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
