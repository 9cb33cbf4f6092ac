/*
 * Parcelable route types for the games destination: Home, or a Details route that is either
 * FromHome or Standalone, both holding an Id with a game id, an optional variant id and an
 * optional publication carrying string start params.
 */
package com.pritefen.destinations.mcdpg.game.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface GamesDestinationRoute: Parcelable {

    @Parcelize
    data object Home : GamesDestinationRoute

    sealed class Details(
        open val id: Id,
    ): GamesDestinationRoute {
        @Parcelize
        data class FromHome(
            override val id: Id,
        ): Details(id)
        @Parcelize
        data class Standalone(
            override val id: Id,
        ): Details(id)
        @Parcelize
        data class Id(
            val gameId: String,
            val variantId: String? = null,
            val publication: Publication? = null,
        ): Parcelable {
            @Parcelize
            data class Publication(
                val publicationId: String,
                val startParams: Map<String, String>,
            ): Parcelable
        }
    }
}
