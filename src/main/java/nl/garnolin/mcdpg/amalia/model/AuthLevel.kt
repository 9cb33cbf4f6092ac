/*
 * Models the user's authentication tier as a sealed hierarchy of three parcelable subclasses, each
 * fixing a numeric level and a string name; fromName rebuilds a tier from its name and compareTo
 * ranks tiers.
 */
package nl.garnolin.mcdpg.amalia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * AuthLevel is a sealed class that defines the different levels
 * of authentication of the current user
 */
@Serializable
sealed class AuthLevel(private val level: Int, val name: String) : Parcelable {

    @Parcelize
    class Auth : AuthLevel(1, AUTH)

    @Parcelize
    class Free : AuthLevel(0, FREE)

    @Parcelize
    class Subscribed : AuthLevel(2, SUBSCRIBED)

    companion object {
        const val AUTH = "authenticated"
        const val FREE = "free"
        const val SUBSCRIBED = "subscribed"

        /**
         * Null or any unmatched name becomes Free; each call builds a new instance.
         */
        fun fromName(name: String?) = when (name) {
            AUTH -> Auth()
            SUBSCRIBED -> Subscribed()
            else -> Free()
        }
    }

    /**
     * Orders tiers by level, Free 0 < Auth 1 < Subscribed 2, so Subscribed().compareTo(Auth()) is
     * positive.
     */
    fun compareTo(other: AuthLevel) = level.compareTo(other.level)
}
