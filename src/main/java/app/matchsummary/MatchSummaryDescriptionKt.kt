/*
 * Builds a screen-reader sentence for a game teaser out of localized string resources. The entry
 * point picks a builder by match status. Each builder appends an intro, the team pairing and, for
 * live or finished games, the score, then the optional sections for last scorer, goal scorers or
 * penalties. Every helper is composable because stringResource needs a composition, so the
 * description can only be built from composable code.
 */
package app.matchsummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenvafen.core.model.data.GameTeaserItem
import com.zenvafen.core.model.data.Goal
import com.zenvafen.core.model.data.Team

@Composable
internal fun buildAccessibilityDescription(game: GameTeaserItem): String {
    return when (game.getMatchStatus()) {
        MatchStatus.UPCOMING -> buildUpcomingMatchDescription(game)
        MatchStatus.ONGOING -> buildOngoingMatchDescription(game)
        MatchStatus.FINISHED -> buildFinishedMatchDescription(game)
    }
}

@Composable
private fun buildUpcomingMatchDescription(game: GameTeaserItem): String {
    val time = game.timestamp
    val home = getTeamName(game.home)
    val visitor = getTeamName(game.visitor)

    return buildString {
        // This builder is only reached when getMatchStatus found a clock-style timestamp, so the
        // empty fallback does not come into play through the entry point.
        append(stringResource(R.string.upcoming_match_text, time ?: ""))
        append(". ")

        append(stringResource(R.string.team_vs_team_text, home, visitor))
        append(".")
    }
}

@Composable
private fun buildOngoingMatchDescription(game: GameTeaserItem): String {
    // A null score puts the generic match text into the has-happened sentence in place of a score.
    val score = game.score?.parseScore()?.toAccessibilityDescription()
        ?: stringResource(R.string.match_text)
    val home = getTeamName(game.home)
    val visitor = getTeamName(game.visitor)

    return buildString {
        append(stringResource(R.string.ongoing_match_text))
        append(". ")

        append(stringResource(R.string.team_vs_team_text, home, visitor))
        append(". ")

        append(stringResource(R.string.has_happened_text, score))
        append(".")

        // Live games name the last scorer before listing the goal scorers. Finished games skip the
        // last scorer and add penalties instead.
        appendLastScorerInfo(game)

        appendGoalScorers(game)
    }
}

@Composable
private fun buildFinishedMatchDescription(game: GameTeaserItem): String {
    val score = game.score?.parseScore()?.toAccessibilityDescription()
        ?: stringResource(R.string.match_text)
    val home = getTeamName(game.home)
    val visitor = getTeamName(game.visitor)

    return buildString {
        append(stringResource(R.string.finished_match_text))
        append(". ")

        append(stringResource(R.string.team_vs_team_text, home, visitor))
        append(". ")

        append(stringResource(R.string.has_happened_text, score))
        append(".")

        appendGoalScorers(game)
        appendPenaltiesIfApplicable(game)
    }
}

@Composable
private fun getTeamName(team: Team?): String {
    val unknownTeam = stringResource(R.string.unknown_team)
    // Prefers fullName, then name, then the localized unknown label. A null team also gets the
    // label.
    return team?.fullName ?: team?.name ?: unknownTeam
}

@Composable
private fun StringBuilder.appendLastScorerInfo(game: GameTeaserItem) {
    // Home is checked first, so if both teams have lastScored set, only home is named. If neither
    // does, nothing is appended.
    when {
        game.home?.lastScored == true -> {
            append(" ")
            append(stringResource(R.string.the_last_one_who_has_scored, getTeamName(game.home)))
            append(".")
        }

        game.visitor?.lastScored == true -> {
            append(" ")
            append(stringResource(R.string.the_last_one_who_has_scored, getTeamName(game.visitor)))
            append(".")
        }
    }
}

@Composable
private fun StringBuilder.appendGoalScorers(game: GameTeaserItem) {
    val homeGoals = game.home?.goals
    val visitorGoals = game.visitor?.goals

    // The whole section, label included, is skipped when both goal lists are null or empty.
    val hasGoalScorers = !homeGoals.isNullOrEmpty() || !visitorGoals.isNullOrEmpty()

    if (!hasGoalScorers) return

    append(" ")
    append(stringResource(R.string.goal_scorers_text))
    append(": ")

    // Each entry reads "<team label>: <goal>, <goal>". Entries are joined with ". ", and no final
    // period is added.
    val scorersList = mutableListOf<String>()

    if (!homeGoals.isNullOrEmpty()) {
        val homeScorers = homeGoals.map { goal -> buildGoalDescription(goal) }
        val homeText =
            stringResource(R.string.team_goal_scorers_text, getTeamName(game.home)) +
                    ": " + homeScorers.joinToString(", ")
        scorersList.add(homeText)
    }

    if (!visitorGoals.isNullOrEmpty()) {
        val visitorScorers = visitorGoals.map { goal -> buildGoalDescription(goal) }
        val visitorText =
            stringResource(R.string.team_goal_scorers_text, getTeamName(game.visitor)) +
                    ": " + visitorScorers.joinToString(", ")
        scorersList.add(visitorText)
    }

    append(scorersList.joinToString(". "))
}

@Composable
private fun buildGoalDescription(goal: Goal): String {
    // The result has the form "<name>< (own goal)> <time>". For example, minutes [12, 45] put "12,
    // 45" into the in-minutes text, and an empty or null list uses the minute-unknown text.
    val playerName = goal.playerName ?: stringResource(R.string.unknown_player)
    val ownGoalText = if (goal.ownGoal == true) " (${stringResource(R.string.own_goal)})" else ""

    val minutes = goal.minutes
    val time = if (!minutes.isNullOrEmpty()) {
        stringResource(R.string.in_these_minutes_text, minutes.joinToString(", "))
    } else {
        stringResource(R.string.minute_unknown)
    }

    return "$playerName$ownGoalText $time"
}

@Composable
private fun StringBuilder.appendPenaltiesIfApplicable(game: GameTeaserItem) {
    val tiebreaker = game.tiebreaker

    // A null, empty or whitespace-only tiebreaker skips the penalties section.
    if (tiebreaker.isNullOrBlank()) return

    append(" ")
    append(stringResource(R.string.in_penalties_score_text_order))
    append(".")

    // Home is checked first. If neither team has victoriousInTiebreak set, only the penalties
    // intro sentence stays.
    when {
        game.home?.victoriousInTiebreak == true -> {
            append(" ")
            val score = tiebreaker.parseScore().toAccessibilityDescription()
            append(
                stringResource(
                    R.string.team_has_won_text,
                    getTeamName(game.home),
                    score
                )
            )
            append(".")
        }

        game.visitor?.victoriousInTiebreak == true -> {
            append(" ")
            append(
                stringResource(
                    R.string.team_has_won_text,
                    getTeamName(game.visitor),
                    tiebreaker
                )
            )
            append(".")
        }
    }
}

@Composable
private fun Score.toAccessibilityDescription(): String =
    stringResource(
        R.string.score_n_n_accessibility_text,
        home,
        away
    )
