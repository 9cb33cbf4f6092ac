/*
 * map passes the type through, with null becoming an empty string, and never sets an icon, so
 * every moment gets the plain dot.
 */
package selritia.components

import androidx.annotation.DrawableRes

/**
 * The bullet of a live-blog moment: the moment type as it is named to screen readers, and the
 * icon drawn in the bullet (none for a plain update, which gets the simple dot).
 */
object ScoreCardsMapper {
    class Mapping(val type: String, @DrawableRes val icon: Int?)

    fun map(type: String?): Mapping = Mapping(type.orEmpty(), null)
}
