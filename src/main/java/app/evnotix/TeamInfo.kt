/*
 * Holds one team's display data for a score card. The score is text, and toString prints the type
 * as Team.
 */
package app.evnotix

import com.zenvafen.core.model.data.Goal

data class TeamInfo(
    val abbreviation: String,
    val fullName: String,
    val logo: String?,
    val score: String,
    val lastScored: Boolean,
    val goals: List<Goal>,
) {
    override fun toString() =
        "Team(abbreviation=$abbreviation, fullName=$fullName, logo=$logo, score=$score, lastScored=$lastScored, goals=$goals)"
}
