/*
 * Derives a match status for a game teaser from its ongoing flag and its timestamp.
 */
package app.matchsummary

import com.zenvafen.core.model.data.GameTeaserItem

internal fun GameTeaserItem.getMatchStatus(): MatchStatus = when {
    ongoing == true -> MatchStatus.ONGOING
    hasKickoffTime() -> MatchStatus.UPCOMING
    else -> MatchStatus.FINISHED
}

/**
 * The whole string must match, so "19:45" counts, but "19:45 CET" or null do not.
 */
private fun GameTeaserItem.hasKickoffTime(): Boolean =
    timestamp?.matches(Regex("\\d{1,2}:\\d{2}")) == true
