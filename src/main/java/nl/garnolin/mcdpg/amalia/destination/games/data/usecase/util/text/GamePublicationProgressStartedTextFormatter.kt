/*
 * Turns a publication's in-progress status data into display text in two stages.
 * GameStatusDataTextFormatter first reduces the status data to one Text case. That case then picks
 * the matching Progress string key, carrying its count, MM:SS value or rank, and StringProvider
 * resolves that key.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

class GamePublicationProgressStartedTextFormatter(
    private val statusDataTextFormatter: GameStatusDataTextFormatter,
    private val stringProvider: StringProvider
) {

    fun format(progress: GamePublicationProgress): String {
        val text = statusDataTextFormatter.format(progress.statusData)
        // The when is an expression with no else branch, so every Text case must map to a Progress
        // key or this stops compiling. The singular or plural choice arrives already made in the
        // Text case and is not decided here.
        val key = when (text) {
            is GameStatusDataTextFormatter.Text.Attempts.Plural -> {
                StringKey.Destination.Game.Progress.Attempts.Plural(
                    attempts = text.attemptsCount
                )
            }

            is GameStatusDataTextFormatter.Text.Attempts.Singular -> {
                StringKey.Destination.Game.Progress.Attempts.Singular(
                    attempt = text.attemptCount
                )
            }

            is GameStatusDataTextFormatter.Text.Points.Plural -> {
                StringKey.Destination.Game.Progress.Points.Plural(
                    points = text.pointsCount
                )
            }

            is GameStatusDataTextFormatter.Text.Points.Singular -> {
                StringKey.Destination.Game.Progress.Points.Singular(
                    point = text.pointCount
                )
            }

            is GameStatusDataTextFormatter.Text.TimeInMMSS -> {
                StringKey.Destination.Game.Progress.TimeInMMSS(
                    mmss = text.mmss
                )
            }

            is GameStatusDataTextFormatter.Text.Rank -> {
                StringKey.Destination.Game.Progress.Rank(
                    rank = text.rank
                )
            }
        }
        // The returned string is exactly what the provider resolves for the key, with no further
        // formatting in this class.
        return stringProvider.getString(key)
    }
}
