/*
 * Answers the SDK's video and game ad privacy questions from the privacy gate, reading it anew on
 * each call.
 */
package com.pritefen.mcdpg

import app.privacy.PrivacyGateManager
import nl.garnolin.mcdpg.amalia.game.player.MCDPGGamePrivacyHandler
import nl.garnolin.mcdpg.amalia.video.data.MCDPGVideoPrivacyHandler

/**
 * The host's privacy for the media SDK's video ad requests, read from the privacy gate's current
 * consent: its TCF string, and ad-free when the consent grants the "ad-free" permission.
 */
object MCDPGPrivacyHandler : MCDPGVideoPrivacyHandler {
    /**
     * An empty consent string is reported to the video side as null.
     */
    override fun getTcf(): String? = PrivacyGateManager.getTcString().ifEmpty { null }

    override fun getAdFree(): Boolean = PrivacyGateManager.hasPermission(AD_FREE)

    /** The same consent for the game player's ads. */
    object Game : MCDPGGamePrivacyHandler {
        override val adFree: Boolean get() = PrivacyGateManager.hasPermission(AD_FREE)

        // The game side gets the string as is, even when it is empty.
        override val tcf: String get() = PrivacyGateManager.getTcString()
    }

    private const val AD_FREE = "ad-free"
}
