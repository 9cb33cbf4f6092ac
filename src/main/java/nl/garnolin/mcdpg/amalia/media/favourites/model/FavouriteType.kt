/*
 * The two kinds of favourite, stored with each row to tell them apart.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.model

public enum class FavouriteType {
    Series,
    Show
}
