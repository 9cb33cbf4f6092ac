package nl.garnolin.mcdpg.amalia.video.data

/**
 * Privacy settings the host supplies for video ad requests.
 */
public interface MCDPGVideoPrivacyHandler {
    /**
     * The IAB TCF consent string to send with ad tag requests, or null when there is none.
     */
    public fun getTcf(): String?

    /**
     * Whether videos should play without ads.
     */
    public fun getAdFree(): Boolean
}
