/*
 * Models a navigation target as one of two parcelable variants: an internal route with an optional
 * mountpoint, or an external one.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AmaliaKijkNavLink : Parcelable {
    @Parcelize
    data class Internal(
        val to: String,
        val mountpoint: String? = null,
    ) : AmaliaKijkNavLink

    @Parcelize
    data class External(
        val to: String,
    ) : AmaliaKijkNavLink

}
