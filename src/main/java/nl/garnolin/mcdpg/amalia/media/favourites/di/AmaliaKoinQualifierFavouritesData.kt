/*
 * Holds the named qualifier that picks the favourites HTTP client in Koin.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierFavouritesData : AmaliaKoinQualifier {
    val mcFavouritesHttpClient = name("mcFavouritesHttpClient")
}
