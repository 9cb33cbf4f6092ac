/*
 * The three states a token is classified into: valid, invalid or expired.
 */
package net.pellatix.pipoidcsdk.service

enum class TokenState {
    VALID,
    INVALID,
    EXPIRED
}
