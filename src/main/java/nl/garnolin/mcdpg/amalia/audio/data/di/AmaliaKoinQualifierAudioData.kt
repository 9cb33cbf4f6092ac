/*
 * Holds the Koin qualifier that keeps the audio config HTTP client apart from other client
 * bindings.
 */
package nl.garnolin.mcdpg.amalia.audio.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.Qualifier

object AmaliaKoinQualifierAudioData : AmaliaKoinQualifier {
    val audioConfigClient: Qualifier = name("audioConfigClient")
}
