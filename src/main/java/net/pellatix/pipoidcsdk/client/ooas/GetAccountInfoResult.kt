/*
 * Result of an account-info lookup: either a Success carrying the AccountInfo or a Failure with an
 * OidcErrorCode, a message and an optional exception.
 */
package net.pellatix.pipoidcsdk.client.ooas

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.AccountInfo

sealed class GetAccountInfoResult {

    class Success(val userinfo: AccountInfo): GetAccountInfoResult()
    /**
     * Sealed, so a when over Failure must handle NetworkFailure and UnknownException.
     */
    sealed class Failure (val errorCode : OidcErrorCode, val message : String, val exception: Exception?): GetAccountInfoResult() {
        class NetworkFailure(exception: Exception): Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
        class UnknownException(message : String, exception: Exception?) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception) {}
    }
}
