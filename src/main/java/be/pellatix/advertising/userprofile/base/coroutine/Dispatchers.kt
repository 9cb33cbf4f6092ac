/*
 * Groups the main and IO coroutine dispatchers under one object.
 */
package be.pellatix.advertising.userprofile.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

object Dispatchers {
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    val io = kotlinx.coroutines.Dispatchers.IO
}
