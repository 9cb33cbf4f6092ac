/*
 * Holds teaser info lists in memory per page log id, where a later put replaces the list and
 * unknown ids read as empty.
 */
package app.teaser

object TeaserInfoCache {

    private val teaserInfoByPageLogId = LinkedHashMap<String, List<*>>()

    fun getTeaserInfo(pageLogId: String): List<*> {
        return teaserInfoByPageLogId[pageLogId].orEmpty()
    }

    fun putTeaserInfo(pageLogId: String, teaserInfo: List<*>) {
        teaserInfoByPageLogId[pageLogId] = teaserInfo
    }
}
