package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Structure definition for the optional properties to include with a teaser_click analytics event
 *
 * @property contentId Identifier of the content
 * @property positionItemInList Position of the item in the list
 * @property positionListInPage Position for the list in the current page
 */
internal data class GamesDestinationTeaserClickProps(
    val contentId: String,
    val positionItemInList: Int,
    val positionListInPage: Int?
) {

    /**
     * Builds only the per-click params. The list name, type and shared defaults are not included
     * here.
     */
    fun toParameters(): GamesDestinationAnalyticsEventParams = GamesDestinationAnalyticsEventParams().apply {
        putString(key = "content_id", value = this@GamesDestinationTeaserClickProps.contentId)
        putInt(key = "position", value = positionItemInList)

        // A null list position omits the key instead of writing a placeholder value.
        if (positionListInPage != null) {
            putInt(key = "list_position", value = positionListInPage)
        }
    }
}
