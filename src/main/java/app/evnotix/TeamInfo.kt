package app.evnotix

data class TeamInfo(
    val abbreviation: String,
    val fullName: String,
    val logo: String?,
    val score: String,
    val lastScored: Boolean,
    val goals: List<String>,
) {
    /**
     * Lists every field by name so logs show which team values came through.
     */
    override fun toString() =
        "Team(abbreviation=$abbreviation, fullName=$fullName, logo=$logo, score=$score, lastScored=$lastScored, goals=$goals)"
}
