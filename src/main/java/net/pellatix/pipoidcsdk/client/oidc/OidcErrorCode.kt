package net.pellatix.pipoidcsdk.client.oidc

/**
 * The enum Oidc error code.
 *
 * @property errorCode the error code string of this error.
 */
enum class OidcErrorCode(
    val errorCode: String,
) {
    /** Not logged in error.  */
    NOT_LOGGED_IN("OIDC-001"),
    /** Login canceled error.  */
    LOGIN_CANCELED("OIDC-002"),

    /** Logout canceled error.  */
    LOGOUT_CANCELED("OIDC-005"),

    /** Invalid client id.  */
    INVALID_CLIENT_ID("OIDC-007"),

    /** Verification token expired.  */
    VERIFICATION_TOKEN_EXPIRED("OIDC-046"),

    /** Verification token invalid.  */
    VERIFICATION_TOKEN_INVALID("OIDC-047"),

    /** Device Flow user code was expired.  */
    DEVICE_FLOW_USER_CODE_EXPIRED("OIDC-051"),

    /** Registration is not allowed for this account.  */
    ACCOUNT_REGISTRATION_NOT_ALLOWED("OIDC-060"),

    /** Rate limit exceeded.  */
    RATE_LIMIT_EXCEEDED("OIDC-988"),

    /** No web view installed.  */
    NO_WEB_VIEW_INSTALLED("OIDC-989"),

    /** Login required error.  */
    LOGIN_REQUIRED("OIDC-990"),

    /** No network error.  */
    NO_NETWORK("OIDC-991"),

    /** Unauthorized client error.  */
    UNAUTHORIZED_CLIENT("OIDC-992"),

    /** Invalid request error.  */
    INVALID_REQUEST("OIDC-993"),

    /** Invalid grant error.  */
    INVALID_GRANT("OIDC-994"),

    /** Token exchange failed error.  */
    TOKEN_EXCHANGE_FAILED("OIDC-995"),

    /** No internet error.  */
    NO_INTERNET("OIDC-996"),

    /** Access denied error.  */
    ACCESS_DENIED("OIDC-997"),

    /** Device Flow token was denied.  */
    DEVICE_FLOW_TOKEN_ACCESS_DENIED("OIDC-998"),

    /** Unknown error.  */
    UNKNOWN_ERROR("OIDC-999")
}
