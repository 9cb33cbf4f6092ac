/*
 * Returns a new MessageDigest for the named algorithm. Throws NoSuchAlgorithmException when the
 * algorithm is unsupported.
 */
package tracking.snowplow

import java.security.MessageDigest

object MessageDigestFactory {

    fun createMessageDigest(algorithm: String): MessageDigest {
        return MessageDigest.getInstance(algorithm)
    }

}
