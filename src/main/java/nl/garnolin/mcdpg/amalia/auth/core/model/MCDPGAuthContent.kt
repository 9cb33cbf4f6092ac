package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable

/**
 * The content a user asks to play, handed to the host's
 * [nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider] to check or request authorisation.
 * Parcelable, so it travels to the auth gate inside an intent.
 */
public sealed interface MCDPGAuthContent : Parcelable {

    /**
     * The id the host checks authorisation for.
     */
    public val contentId: String
}
