/*
 * Builds car Uris by prefixing a route path, which must begin with a slash, with scheme and
 * authority.
 */
package nl.garnolin.mcdpg.amalia.car.ui.router

import android.net.Uri

class CarUriFactory {

    companion object {
        const val AUTHORITY = "amalia.android.auto"
        const val SCHEME = "amalia://"
    }

    fun createUriFrom(path: String): Uri =
        Uri.parse("$SCHEME$AUTHORITY$path")
}
