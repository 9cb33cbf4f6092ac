/*
 * Holds a user's profile and is Java-serializable; accountId, email and emailVerified are always
 * set, and every other field may be null.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

data class Userinfo(
    val accountId: String,
    val email: String,
    val emailVerified: Boolean,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val birthdate: String?,
    val country: String?,
    val postalCode: String?,
    val streetAddress: String?
) : Serializable
