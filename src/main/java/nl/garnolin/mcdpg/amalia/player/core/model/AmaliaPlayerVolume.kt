/*
 * Wraps a Float volume level in an inline value class, with presets for 1 and 0.
 */
package nl.garnolin.mcdpg.amalia.player.core.model

import kotlin.jvm.JvmInline

@JvmInline
public value class AmaliaPlayerVolume(public val value: Float) {

    public companion object {
        public val ON: AmaliaPlayerVolume = AmaliaPlayerVolume(1F)
        public val OFF: AmaliaPlayerVolume = AmaliaPlayerVolume(0F)
    }
}
