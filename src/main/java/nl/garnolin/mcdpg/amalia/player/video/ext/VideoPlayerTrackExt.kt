/*
 * Flattens every track of every group into one list, calling transform once per track; trackIndex
 * restarts at zero in each group.
 */
package nl.garnolin.mcdpg.amalia.player.video.ext

import androidx.media3.common.Tracks

@Suppress("UnstableApiUsage")
fun <T> Tracks.map(
    transform: (trackIndex: Int, group: Tracks.Group) -> T
): List<T> {
    val items = mutableListOf<T>()

    groups.forEach { group ->
        repeat(group.length) { trackIndex ->
            items.add(
                transform(trackIndex, group)
            )
        }
    }

    return items
}
