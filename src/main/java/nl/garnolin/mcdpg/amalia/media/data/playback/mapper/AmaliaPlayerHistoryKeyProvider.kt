/*
 * Builds history keys by prefixing an id with a tag for each media kind.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

class AmaliaPlayerHistoryKeyProvider {
    fun getKeyArticle(id: String): String = "article_embed:$id"

    fun getKeyPodcast(id: String): String = "rn:podcast:$id"

    fun getKeyRadio(id: String): String = "radio:$id"
}
