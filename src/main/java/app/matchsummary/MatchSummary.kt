/*
 * Renders a match summary card from a nullable teaser. The view model maps the teaser to a score
 * card, and while that card is marked ongoing, a loop asks the view model to reload it. The card
 * is then replaced by the first score card in the view model's collected state. The top row shows
 * the home team, both scores, the timestamp and the visitor team, and two columns of goal scorers
 * sit beneath it.
 */
package app.matchsummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.defaultFontFamily
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvafen.core.model.data.GameTeaserItem
import com.zenvafen.core.model.data.Goal
import app.evnotix.EvnoTixViewModel
import app.evnotix.ScoreCard
import app.evnotix.TeamInfo
import app.sports.ui.ScoreBox
import app.sports.ui.Timestamp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun showMatchSummary(summary: GameTeaserItem?, modifier: Modifier = Modifier) {
    // A null summary renders nothing at all.
    summary?.also {
        val evnoTixViewModel = viewModel<EvnoTixViewModel>()
        // first() throws if the mapping returns an empty list.
        val lastScoreCard: ScoreCard = evnoTixViewModel.mapSummaryToScoreCards(it).first()
        // remember has no keys, so this keeps the card from the first composition; later changes
        // arrive only through the collected state below.
        var scoreCard by remember { mutableStateOf(lastScoreCard) }

        // Poll the live teaser every 30 seconds while the match is ongoing
        LaunchedEffect(Unit) {
            // The condition reads the card mapped at first composition. Because the effect is
            // keyed on Unit, a new summary does not restart it.
            while (isActive && lastScoreCard.ongoing) {
                // The request carries a single-entry map from the card id to its detail URL.
                evnoTixViewModel.loadEvnoTix(lastScoreCard.id, hashMapOf(lastScoreCard.id to lastScoreCard.detailUrl))
                // Leaving composition cancels this delay, which ends the loop.
                delay(30000)
            }
        }
        
        val liveTeasersState by evnoTixViewModel.state.collectAsState()
        // This runs during composition. When the state holds no cards, the remembered card stays
        // on screen.
        liveTeasersState.scoreCards.firstOrNull()?.also {
            scoreCard = it
        }
        
        // Provide accessibility for the entire match summary card
        val contentDescription = buildAccessibilityDescription(it)
        
        // clearAndSetSemantics drops the semantics of every descendant, so the texts and logo
        // descriptions below are read only through this one description.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    this.contentDescription = contentDescription
                },
            horizontalArrangement = Arrangement.Center,
        ) {
            Column(
                modifier = Modifier
                    .padding(15.dp)
                    .widthIn(min = 0.dp, max = 400.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val goals = scoreCard.score.parseScore()
                // The caller's modifier is applied here and to the goals row, not to the outer
                // card.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both teams use weight(1f), so they split equally whatever width the two 50dp
                    // score boxes and the timestamp leave over.
                    renderTeam(modifier = Modifier.weight(1f), team = scoreCard.home)
                    // Each box shows its icon from its own team's lastScored flag.
                    ScoreBox(modifier = Modifier.size(50.dp), score = goals.home, showIcon = scoreCard.home.lastScored)
                    Timestamp(scoreCard.timestamp, tiebreaker = scoreCard.tiebreaker)
                    ScoreBox(modifier = Modifier.size(50.dp), score = goals.away, showIcon = scoreCard.visitor.lastScored)
                    renderTeam(modifier = Modifier.weight(1f), team = scoreCard.visitor)
                }
                renderGoals(modifier, scoreCard.home.goals, scoreCard.visitor.goals)
            }
        }
    }
}

/**
 * Stacks the team abbreviation above its logo.
 */
@Composable
private fun renderTeam(modifier: Modifier, team: TeamInfo?) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
            // A null team gives an empty abbreviation and a logo with an empty description.
            Text(
                text = team?.abbreviation.orEmpty(),
                style = TextStyle(
                    fontSize = 20.sp,
                    color = colorResource(R.color.textPrimary),
                    fontFamily = FontFamily(defaultFontFamily()),
                    textAlign = TextAlign.Center,
                )
            )
        renderLogo(team?.logo, team?.fullName.orEmpty())
    }
}


@Composable
private fun renderGoals(
    modifier: Modifier,
    homeGoals: List<Goal>?,
    awayGoals: List<Goal>?
) {
    // SpaceBetween pushes the home scorers to the left edge and the visitor scorers to the right.
    Row(
        modifier = modifier.padding(top = 15.dp).fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            // A null goal list leaves its column empty.
            homeGoals?.forEach {
                renderGoal(it)
            }
        }
        Column {
            awayGoals?.forEach {
                renderGoal(it)
            }
        }
    }
}

@Composable
private fun renderGoal(goal: Goal) {
    Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
        Text(
            text = goal.playerName ?: "",
            style = TextStyle(
                color = colorResource(R.color.textPrimary),
                fontSize = 12.sp,
                lineHeight = 14.sp,
            )
        )
        // All of a scorer's minutes go on one line, so minutes 12 and 45 show as "12 45"; null
        // minutes show nothing.
        Text(
            text = goal.minutes?.joinToString(" ") ?: "",
            style = TextStyle(
                color = colorResource(R.color.textPrimary),
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * Draws the team logo in a 50dp box with rounded corners, showing the placeholder drawable while
 * the image loads.
 */
@Composable
fun renderLogo(url: String?, fullName: String) {
    Box(
        modifier = Modifier
            .padding(top = 15.dp)
            .size(50.dp),
        contentAlignment = Alignment.Center
    ) {
        // Crop scales the image to fill the whole 50dp square and cuts off any overflow.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .placeholder(R.drawable.ic_baseball_ball)
                .build(),
            contentDescription = fullName,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
