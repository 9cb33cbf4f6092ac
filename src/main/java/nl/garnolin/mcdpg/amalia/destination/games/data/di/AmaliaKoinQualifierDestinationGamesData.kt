/*
 * Declares named Koin qualifiers that tell apart this module's dependency bindings, such as its
 * HTTP client.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierDestinationGamesData : AmaliaKoinQualifier {
    val gamesDestinationBffHttpClient = name("gamesDestinationBffHttpClient")
}
