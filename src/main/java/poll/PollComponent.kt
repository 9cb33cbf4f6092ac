/*
 * Draws a poll as a padded full-width column. The bold title comes first when present, then one
 * label-and-percent line with a bar for each option, then the vote count when it is known.
 */
package poll

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.Poll
import com.pritefen.R

/** A poll in an article: its question and, per option, the share of the votes it got. */
@Composable
fun PollComponent(poll: Poll) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp)) {
        poll.title?.let { Text(it, fontWeight = FontWeight.Bold) }
        poll.options.forEach { option ->
            val percent = option.votesPercent ?: 0
            Text("${option.label.orEmpty()}  $percent%", Modifier.padding(top = 8.dp))
            // The bar takes a fraction, so the percent is divided by 100: a share of 40 fills 0.4
            // of the width.
            LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
        }
        poll.totalVotes?.let { Text(stringResource(R.string.poll_votes, it), Modifier.padding(top = 8.dp)) }
    }
}
