/*
 * Holds the three token strings that are saved and loaded together.
 */
package net.pellatix.pipoidcsdk.repository

data class PipOidcTokens(
    val accessToken: String,
    val refreshToken: String,
    val userinfoToken: String
)
