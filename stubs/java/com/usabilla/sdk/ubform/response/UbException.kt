// Stand-in for com.usabilla.sdk.ubform.response.UbException (Usabilla SDK, not served by Maven
// Central), written from the calls of the copied SDK code: the errors it throws.
package com.usabilla.sdk.ubform.response

sealed class UbException(message: String, cause: Throwable?) : Exception(message, cause) {
    /** An app version string that does not parse as major.minor.patch. */
    class UbInvalidAppVersionException(cause: Throwable, version: String) :
        UbException("Invalid App Version $version", cause)
}
