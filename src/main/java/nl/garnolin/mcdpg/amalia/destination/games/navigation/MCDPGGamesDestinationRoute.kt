package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

@Stable
public sealed interface MCDPGGamesDestinationRoute : Parcelable {

    @Stable
    @Parcelize
    public object Home : MCDPGGamesDestinationRoute

    /**
     * Both subclasses carry the same Id and differ only in type, so the route type itself
     * records whether details were opened from Home or directly.
     */
    @Stable
    @Parcelize
    public sealed class Details(@Stable public open val id: Id) : MCDPGGamesDestinationRoute {

        @Stable
        @Parcelize
        public data class FromHome(override val id: Id) : Details(id)

        @Stable
        @Parcelize
        public data class Standalone(override val id: Id) : Details(id)

        /**
         * Parcelable so it can travel inside a parcelized route; variantId and publication default
         * to null when absent.
         */
        @Stable
        @Parcelize
        public data class Id(
            public val gameId: String,
            public val variantId: String? = null,
            public val publication: Publication? = null,
        ) : Parcelable {

            // Printed under the short name "Id".
            override fun toString(): String =
                "Id(gameId=$gameId, variantId=$variantId, publication=$publication)"

            @Stable
            @Parcelize
            public data class Publication(
                public val publicationId: String,
                public val startParams: Map<String, String>,
            ) : Parcelable
        }
    }
}
