/*
 * Creates a random UUID string for each new tracking session.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import java.util.UUID

internal object AudioPlayerSessionIdProvider {
    fun new() = UUID.randomUUID().toString()
}
