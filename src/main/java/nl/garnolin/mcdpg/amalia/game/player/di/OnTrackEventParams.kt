/*
 * Wraps a track-event callback as a Koin parameters supplier; each call builds a new
 * ParametersHolder that holds it.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class OnTrackEventParams(private val onTrackEvent: Function1<*, *>) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(onTrackEvent)
}
