/*
 * Shows a single game as a puzzle card. It collects the view model's state and starts a load keyed
 * on the given id. It then maps the loaded Game onto a Puzzle, and on click records an analytics
 * event before passing the entry's url to the caller.
 */
package app.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics2.Analytics2
import com.dallania.module.network.model.Game
import com.zenvafen.core.model.data.Puzzle

@Composable
fun GameEmbedded(
    gameViewModel: GameViewModel = viewModel(),
    id: String,
    onLinkClicked: (String) -> Unit
) {
    val state by gameViewModel.getStateFlow().collectAsState()
    // The load restarts only when id changes, not on every recomposition; the view model also
    // returns early once a game is held.
    LaunchedEffect(id) {
        gameViewModel.loadGame(id)
    }
    val game = state.game
    Box(modifier = Modifier
        .background(colorResource(id = R.color.secondary))
        .padding(10.dp)) {
        // Built from whatever game the state holds, so until loading finishes it shows the initial
        // state's game.
        val puzzle = Puzzle(
            id = game.gameId,
            genre = game.genre?.key,
            link = game.socialData?.path,
            title = game.title,
            type = game.type,
            subtitle = game.subtitle,
            posterImage = game.posterImg?.baseUrl,
            thumbnailImage = game.thumbnailImg?.baseUrl
        )
        PuzzleCard(puzzle = puzzle, modifier = Modifier, onClick = { trackClick(game, onLinkClicked, it) })
    }
}

private fun trackClick(
    game: Game,
    onLinkClicked: (String) -> Unit,
    it: CarouselEntry
) {
    Analytics2.track(
        mapOf(
            "title" to game.title,
            "type" to game.type,
            "contentId" to game.gameId,
        )
    )
    // A null url is forwarded as an empty string rather than skipped.
    onLinkClicked(it.url ?: "")
}
