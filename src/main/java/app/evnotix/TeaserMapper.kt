/*
 * Converts core-model game teasers into ScoreCard values. Each missing field becomes an empty
 * string, false or an empty list, and the combined score text is split into one score per team.
 */
package app.evnotix

import com.zenvafen.core.model.data.GameTeaserItem

class TeaserMapper {

    /**
     * Always returns exactly two parts, so score[0] and score[1] below cannot go out of range.
     * "2-1" gives ["2", "1"], while "1-2-3" or "" gives ["-", "-"]. Parts are not trimmed, so "2 -
     * 1" gives "2 " and " 1".
     */
    private fun splitScore(score: String) =
        if (score.contains("-")) score.split("-").takeIf { it.size == 2 } ?: listOf("-", "-") else listOf("-", "-")

    fun toLiveTeasers(teasers: List<GameTeaserItem>) =
        teasers.map {
            // A missing score becomes "", which splits to "-" for both teams.
            val score = splitScore(it.score ?: "")
            ScoreCard(
                id = it.id ?: "",
                detailUrl = it.detailUrl,
                timestamp = it.timestamp ?: "",
                ongoing = it.ongoing ?: false,
                score = it.score ?: "",
                tiebreaker = it.tiebreaker ?: "",
                home = TeamInfo(
                    abbreviation = it.home?.name ?: "",
                    fullName = it.home?.fullName ?: "",
                    logo = it.home?.logo ?: "",
                    goals = it.home?.goals ?: emptyList(),
                    score = score[0],
                    lastScored = it.home?.lastScored ?: false,
                ),
                visitor = TeamInfo(
                    abbreviation = it.visitor?.name ?: "",
                    fullName = it.visitor?.fullName ?: "",
                    logo = it.visitor?.logo ?: "",
                    goals = it.visitor?.goals ?: emptyList(),
                    score = score[1],
                    lastScored = it.visitor?.lastScored ?: false,
                ),
            )
        }
}
