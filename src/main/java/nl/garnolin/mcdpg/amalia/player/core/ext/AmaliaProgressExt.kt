/*
 * Extensions reading an AmaliaProgress: only Finite carries numbers, so Infinite, Unknown and, for
 * the nullable receivers, null yield null, 0 or false.
 */
package nl.garnolin.mcdpg.amalia.player.core.ext

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

public inline fun AmaliaProgress?.getDurationOrNull(): Long? = when (this) {
    is AmaliaProgress.Finite -> duration
    else -> null
}

/**
 * E.g. position 30000 and duration 120000 give 0.25.
 */
public inline fun AmaliaProgress.getFraction(): Float = when (this) {
    is AmaliaProgress.Finite -> position.toFloat() / duration.toFloat()
    else -> 0F
}

public inline fun AmaliaProgress?.getPositionOrNull(): Long? = when (this) {
    is AmaliaProgress.Finite -> position
    else -> null
}

public inline fun AmaliaProgress.getRemainingMillis(): Long = when (this) {
    is AmaliaProgress.Finite -> duration - position
    else -> 0L
}

/**
 * The parameter shadows the property: position 9000, total 10000 and a duration of 1000 give true.
 */
public inline fun AmaliaProgress.isDoneIn(duration: Long): Boolean = when (this) {
    is AmaliaProgress.Finite -> position + duration >= this.duration
    else -> false
}
