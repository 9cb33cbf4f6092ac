/*
 * Maps each wall kind to the path string stored with it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

public enum class AmaliaKijkWallType(
    val path: String,
) {
    LIVE("live"),
    MID_FORM("midform"),
    SHORT_FORM("shortform"),
}
