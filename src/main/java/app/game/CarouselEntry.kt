/*
 * Models clickable carousel entries as a closed set of two variants, both exposing a nullable url.
 */
package app.game

sealed class CarouselEntry(open val url: String?) {
    /**
     * The indexed variant; the hero variant carries the same data without an index.
     */
    data class CarouseItem(
        val index: Int,
        override val url: String?,
        val id: Int?,
        val title: String?,
        val subTitle: String?,
    ) : CarouselEntry(url)
    data class Hero(override val url: String?, val id: Int?, val title: String?, val subTitle: String?) : CarouselEntry(url)
}
