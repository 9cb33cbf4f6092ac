/*
 * Draws the games promotion as a bold, full-width text label that routes to
 * GamesDestinationRoute.Home when tapped.
 */
package app.games

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pritefen.R
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/** The games promotion of a section ([teaser] is its position): a tap opens the games home. */
@Composable
fun GamesPromoContent(
    teaser: String?,
    onItemClicked: (GamesDestinationRoute) -> Unit,
) {
    // padding comes after clickable, so the 10 dp around the text is part of the tap area.
    Text(
        text = stringResource(R.string.nav_fun),
        fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().clickable { onItemClicked(GamesDestinationRoute.Home) }.padding(10.dp),
    )
}
