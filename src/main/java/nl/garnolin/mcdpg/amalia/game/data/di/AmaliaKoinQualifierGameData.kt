/*
 * Holds the named Koin qualifier that marks the game HTTP client.
 */
package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierGameData : AmaliaKoinQualifier {

    val mcGamesHttpClient = name("mcGamesHttpClient")
}
