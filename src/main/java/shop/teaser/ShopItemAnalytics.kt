/*
 * Holds analytics for one tapped shop item and flattens its four fields into a string-keyed map.
 */
package shop.teaser

data class ShopItemAnalytics(
    val type: String?,
    val position: Int,
    val element: String = "text, image",
    val title: String
) {

    fun toMap(): HashMap<String, Any?> = hashMapOf(
        "type" to type,
        "position" to position,
        "element" to element,
        "title" to title
    )
}
