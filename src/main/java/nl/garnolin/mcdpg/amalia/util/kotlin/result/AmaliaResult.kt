/*
 * Holds either a computed value or the Throwable that stopped it.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.result

sealed interface AmaliaResult<out T> {
    data class Success<T>(val value: T) : AmaliaResult<T>
    data class Failure(val e: Throwable) : AmaliaResult<Nothing>
}
