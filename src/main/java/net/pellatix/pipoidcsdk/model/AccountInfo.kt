/*
 * Holds an account's email address, with value-based equality from the data class.
 */
package net.pellatix.pipoidcsdk.model

data class AccountInfo(
    val email: String
)
