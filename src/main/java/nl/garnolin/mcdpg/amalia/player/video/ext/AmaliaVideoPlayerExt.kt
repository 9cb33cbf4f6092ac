package nl.garnolin.mcdpg.amalia.player.video.ext

import androidx.media3.common.Player

/**
 * Checks if the player repeats either the whole playlist or the current item.
 */
fun Player.isLoopingEnabled() =
    listOf(Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE).contains(repeatMode)
