/*
 * Contract for a source of the user's ids, keyed by id name.
 */
package app.userprofile

/**
 * Hands out the user ids known for this user, by id name.
 */
interface UserIdsProvider {
    fun getUserIds(): Map<*, *>
}
