/*
 * Provides a named Koin qualifier for game player bindings, whose name string differs from its
 * property name.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierGamePlayer : AmaliaKoinQualifier {
    val jsGamePolymorphicJson = name("jsGameLenientJson")
}
