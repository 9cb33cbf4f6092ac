/*
 * Suspending remote fetch that reports Success or a Failure wrapping its throwable.
 */
package be.pellatix.advertising.userprofile.base

interface RemoteIdManager {
    sealed class Result {
        object Success : Result()
        class Failure(val throwable: Throwable) : Result()
    }

    suspend fun fetch(): Result
}
