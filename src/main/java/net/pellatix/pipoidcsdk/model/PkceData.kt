/*
 * Generates a fresh PKCE verifier and its SHA-256 challenge for each instance, both as unpadded
 * URL-safe Base64.
 */
package net.pellatix.pipoidcsdk.model

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

class PkceData {
    /**
     * 32 random bytes encode to a 43-character verifier.
     */
    val verifier = ByteArray(32)
        .also { SecureRandom().nextBytes(it) }
        .let { bytes ->
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

    /**
     * Declared after verifier, so verifier is already set when this initializer runs.
     */
    val challenge = MessageDigest
        .getInstance("SHA-256")
        .apply {
            val s = verifier.toByteArray(Charsets.UTF_8)
            update(s, 0, s.size)
        }
        .digest().let { bytes ->
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
}
