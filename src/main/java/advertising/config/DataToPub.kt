/*
 * A one-value enum, so any DataToPub is DO_NOT_TRACK.
 */
package advertising.config

/** What the ads SDK holds back from the ad requests; DO_NOT_TRACK sends them with do-not-track. */
internal enum class DataToPub {
    DO_NOT_TRACK,
}
