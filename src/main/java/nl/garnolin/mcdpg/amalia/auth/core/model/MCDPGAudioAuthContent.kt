/*
 * Sealed set of audio kinds; each carries an authId and exposes it as the shared contentId.
 */
package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * Audio content: a podcast episode, a radio stream or an article read aloud, each by its auth
 * check id.
 */
public sealed class MCDPGAudioAuthContent : MCDPGAuthContent {

    public abstract val authId: String

    /**
     * Data class equality includes the subtype, so Podcast("7") and Radio("7") differ even though
     * both report contentId "7".
     */
    override val contentId: String
        get() = authId

    @Parcelize
    public data class Podcast(override val authId: String) : MCDPGAudioAuthContent()

    @Parcelize
    public data class Radio(override val authId: String) : MCDPGAudioAuthContent()

    @Parcelize
    public data class Article(override val authId: String) : MCDPGAudioAuthContent()
}
