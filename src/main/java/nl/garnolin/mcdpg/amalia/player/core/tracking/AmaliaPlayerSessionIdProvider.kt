/*
 * Makes a new random session id, which is a UUID prefixed with "amalia-android-".
 */
package nl.garnolin.mcdpg.amalia.player.core.tracking

import java.util.UUID

object AmaliaPlayerSessionIdProvider {
    fun new(): String {
        return "amalia-android-${UUID.randomUUID()}"
    }
}
