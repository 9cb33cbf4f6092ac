/*
 * Holds a countdown split into day, hour, minute and second parts.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

internal data class KijkCountDownTime(
    val days: Long = 0L,
    val hours: Long = 0L,
    val minutes: Long = 0L,
    val seconds: Long = 0L
)
