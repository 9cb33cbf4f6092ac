/*
 * Maps a favorite flag to a star icon and a content-description key.
 */
package nl.garnolin.mcdpg.amalia.common.compose.favorite

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R

object FavoriteUiProvider {

    fun getIconRes(isFavorite: Boolean): Int {
        return if (isFavorite) {
            R.drawable.mcdpg_ic_star_solid
        } else {
            R.drawable.mcdpg_ic_star_outline
        }
    }

    /**
     * True gives Remove and false gives Add, so the label names the action rather than the current
     * state.
     */
    fun getLabel(isFavorite: Boolean): StringKey.Common.ContentDescription.Favorite {
        return if (isFavorite) {
            StringKey.Common.ContentDescription.Favorite.Remove
        } else {
            StringKey.Common.ContentDescription.Favorite.Add
        }
    }
}
