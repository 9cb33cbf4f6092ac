/*
 * Holds the string constant stored as the source type for podcasts.
 */
package nl.garnolin.mcdpg.amalia.player.core.playertype

internal object PersistedSourceType {

    const val podcast = "podcast"

}
