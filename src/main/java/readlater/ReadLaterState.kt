/*
 * Holds one immutable snapshot of the read-later screen: saved and changed flags, loaded content,
 * loading and error status, and login status.
 */
package readlater

import ui.error.AppError

data class ReadLaterState(
    val isStored: Boolean = false,
    val isAdded: Boolean = false,
    val isChanged: Boolean = false,
    val readLaterContent: List<Any> = listOf(),
    val launched: Boolean = false,
    val loading: Boolean = false,
    val isError: Boolean = false,
    val error: AppError? = null,
    val isUserLoggedIn: Boolean = false
)
