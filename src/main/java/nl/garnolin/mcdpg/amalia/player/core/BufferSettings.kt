/*
 * Holds target and minimum buffer amounts, which default to 12,000 and 4,000.
 */
package nl.garnolin.mcdpg.amalia.player.core

public data class BufferSettings(
    val target: Long = DEFAULT_TARGET_BUFFER,
    val minimum: Long = DEFAULT_MIN_BUFFER,
) {
    public companion object {
        private const val DEFAULT_TARGET_BUFFER: Long = 12_000
        private const val DEFAULT_MIN_BUFFER: Long = 4_000
    }
}
