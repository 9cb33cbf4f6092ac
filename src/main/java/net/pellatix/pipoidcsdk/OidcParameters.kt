/*
 * Prompt pairs each constant with the exact lowercase string used as the prompt parameter value.
 */
package net.pellatix.pipoidcsdk

/**
 * Values of the standard OpenID Connect request parameters.
 */
object OidcParameters {
    enum class Prompt(val value: String) {
        SELECT_ACCOUNT("select_account"),
        NONE("none")
    }
}
