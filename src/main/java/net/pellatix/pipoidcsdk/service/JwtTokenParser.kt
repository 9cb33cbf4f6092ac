/*
 * Reads claims from JWT strings with Nimbus SignedJWT, parsing the token again on every call. The
 * claim getters return text, parseUserinfoToken maps profile claims into a Userinfo, and
 * getSignedTokenState classifies a token as valid, expired or invalid by its expiry time.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Log
import com.nimbusds.jwt.SignedJWT
import net.pellatix.pipoidcsdk.model.Userinfo
import java.util.Date

class JwtTokenParser {

    /**
     * A missing claim falls back to the empty string, so callers get "" rather than null. A list
     * claim comes back in its toString form, such as "[a, b]".
     */
    fun getClientIdFromToken(token: String): String {
        return getNonStringClaimFromToken(token, "client_id").toString()
    }

    fun getEmailFromToken(token: String): String {
        return getNonStringClaimFromToken(token, "email").toString()
    }

    /**
     * A token without an exp claim makes this throw, because the platform-typed null is checked
     * against the non-null Date return type. Parse errors also propagate.
     */
    fun getExpirationTimeFromToken(token: String): Date {
        return SignedJWT.parse(token).jwtClaimsSet.expirationTime
    }

    /**
     * Returns the raw claim object, such as a String, Boolean, Number or List, or an empty string
     * when the claim is absent. A malformed token throws ParseException.
     */
    fun getNonStringClaimFromToken(token: String, claimName: String): Any {
        return SignedJWT.parse(token).jwtClaimsSet.getClaim(claimName) ?: ""
    }

    fun getSessionIdFromToken(token: String): String {
        return getNonStringClaimFromToken(token, "sessionId").toString()
    }

    fun getSignedTokenState(token: String): TokenState {
        return try {
            val signedJwt = SignedJWT.parse(token)
            Log.d("PIPOIDC_MODULE", "token state: ${signedJwt.state}")
            Log.d("PIPOIDC_MODULE", "with expiration: ${signedJwt.jwtClaimsSet.expirationTime}.")
            // A token whose expiry equals the current instant counts as valid. A missing exp
            // throws inside the try and is reported as INVALID, the same as a parse failure.
            if (signedJwt.jwtClaimsSet.expirationTime.before(Date())) {
                Log.i("PIPOIDC_MODULE", "Token with keyId ${signedJwt.header.keyID} is expired since ${signedJwt.jwtClaimsSet.expirationTime}.")
                TokenState.EXPIRED
            } else {
                Log.d("PIPOIDC_MODULE", "Token with keyId ${signedJwt.header.keyID} is valid.")
                TokenState.VALID
            }
        } catch (throwable: Throwable) {
            Log.e("PIPOIDC_MODULE", "Unable to parse token", throwable)
            TokenState.INVALID
        }
    }

    fun parseUserinfoToken(userinfoToken: String): Userinfo {
        try {
            SignedJWT.parse(userinfoToken)
                .jwtClaimsSet
                .claims.let { claims ->
                    return Userinfo(
                        claims["sub"].toString(),
                        claims["email"].toString(),
                        claims["email_verified"] as? Boolean != false,
                        claims["given_name"]?.toString(),
                        claims["family_name"]?.toString(),
                        claims["gender"]?.toString(),
                        claims["birthdate"]?.toString(),
                        claims["country"]?.toString(),
                        claims["postal_code"]?.toString(),
                        claims["street_address"]?.toString(),
                    )
                }
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Unable to parse userinfoToken because ${e.message}", e)
            // Rethrowing after logging means callers still have to handle the failure.
            throw e
        }
    }

}
