/*
 * Models the games destination's screens as Parcelable values, so a backstack of them can be kept
 * in Android saved state. Home and Bundle complete the set; Details pairs a game id with a variant
 * that is either the default or a custom one named by id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sealed hierarchy of navigation destinations. These are useful to apply backstack.
 */
internal sealed interface NavigationDestination : Parcelable {

    @Parcelize
    object Home : NavigationDestination

    @Parcelize
    data class Details(
        val gameId: String,
        val variant: Variant
    ) : NavigationDestination {

        /**
         * Variant is Parcelable itself so that Details can parcelize it as a field.
         */
        sealed interface Variant : Parcelable {

            @Parcelize
            object Default : Variant

            @Parcelize
            data class Custom(
                val variantId: String
            ) : Variant
        }
    }

    @Parcelize
    data class Bundle(
        val bundleId: String,
    ) : NavigationDestination
}
