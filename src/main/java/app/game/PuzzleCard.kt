/*
 * A composable card for one puzzle. A tap is turned into a CarouselEntry.Hero and handed to the
 * caller.
 */
package app.game

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zenvafen.core.model.data.Puzzle
import theme.themedTextStyle

/**
 * A game as a card: its poster beside the title and subtitle; a tap hands the game on as the hero
 * entry (its link, id and titles).
 */
@Composable
fun PuzzleCard(puzzle: Puzzle, modifier: Modifier, onClick: (CarouselEntry) -> Unit) {
    // clickable is appended to the caller's modifier, so the whole row is the tap target.
    Row(
        modifier = modifier.clickable {
            // The link, id, title and subtitle go into the entry unchanged, nulls included.
            onClick(CarouselEntry.Hero(puzzle.link, puzzle.id, puzzle.title, puzzle.subtitle))
        },
    ) {
        // The poster is used first, then the thumbnail. With a null content description, screen
        // readers skip the image.
        AsyncImage(
            model = puzzle.posterImage ?: puzzle.thumbnailImage,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
        )
        Column(modifier = Modifier.padding(start = 10.dp)) {
            // A null title or subtitle shows as empty text, so both lines keep their place.
            Text(text = puzzle.title.orEmpty(), style = themedTextStyle(fontSize = 16.sp))
            Text(text = puzzle.subtitle.orEmpty(), style = themedTextStyle(fontSize = 14.sp))
        }
    }
}
