/*
 * Builds the completion text for a finished publication in the same way the progress formatter
 * does for started ones, but with Result string keys. The shared GameStatusDataTextFormatter
 * reduces result.statusData to one Text case, and that case selects the key that StringProvider
 * resolves.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GamePublicationResultCompletedTextFormatter(
    private val statusDataTextFormatter: GameStatusDataTextFormatter,
    private val stringProvider: StringProvider
) {

    fun format(result: GamePublicationResult): String {
        val text = statusDataTextFormatter.format(result.statusData)
        // The when has no else branch, so each Text case needs its own Result key. The count,
        // MM:SS string or rank is passed through unchanged for the string resource to place.
        val key = when (text) {
            is GameStatusDataTextFormatter.Text.Attempts.Plural -> {
                StringKey.Destination.Game.Result.Attempts.Plural(
                    attempts = text.attemptsCount
                )
            }

            is GameStatusDataTextFormatter.Text.Attempts.Singular -> {
                StringKey.Destination.Game.Result.Attempts.Singular(
                    attempt = text.attemptCount
                )
            }

            is GameStatusDataTextFormatter.Text.Points.Plural -> {
                StringKey.Destination.Game.Result.Points.Plural(
                    points = text.pointsCount
                )
            }

            is GameStatusDataTextFormatter.Text.Points.Singular -> {
                StringKey.Destination.Game.Result.Points.Singular(
                    point = text.pointCount
                )
            }

            is GameStatusDataTextFormatter.Text.TimeInMMSS -> {
                StringKey.Destination.Game.Result.TimeInMMSS(
                    mmss = text.mmss
                )
            }

            is GameStatusDataTextFormatter.Text.Rank -> {
                StringKey.Destination.Game.Result.Rank(
                    rank = text.rank
                )
            }
        }
        // This string becomes the completionText of the Completed.Result state built by
        // GameDetailsWithStateEnricher.
        return stringProvider.getString(key)
    }
}
