/*
 * Builds and consumes AmaliaResult chains: runAmaliaCatching turns a block into Success or
 * Failure, the map functions rewrite one branch and pass the other through, and getOrThrow,
 * valueOrNull and the on-success runners read the outcome. Only Exception is caught, so an Error
 * thrown inside a block still propagates.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * Executes the given [block] function with this instance
 * if it represents [success][AmaliaResult.Success].
 * Returns the original [AmaliaResult] unchanged.
 */
inline fun <R> AmaliaResult<R>.applyOnSuccess(block: AmaliaResult.Success<R>.() -> Unit): AmaliaResult<R> {
    // Both branches yield Unit; let drops it and returns this, so callers can keep chaining.
    return when (this) {
        is AmaliaResult.Success -> block(this)
        is AmaliaResult.Failure -> {}
    }.let { this }
}

inline fun <R> AmaliaResult<R>.getOrThrow(): R {
    return when (this) {
        is AmaliaResult.Success -> this.value
        is AmaliaResult.Failure -> throw this.e
    }
}

/**
 * Transforms result by wrapping exceptions.
 */
inline fun <R, T> AmaliaResult<T>.mapCatching(transform: (T) -> R): AmaliaResult<R> {
    return when (this) {
        is AmaliaResult.Success -> {
            // A Failure keeps its Throwable; only an exception from transform turns a Success into
            // a Failure.
            try {
                AmaliaResult.Success(transform(this.value))
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
        }
        is AmaliaResult.Failure -> AmaliaResult.Failure(this.e)
    }
}

inline fun <T> AmaliaResult<T>.mapOnFailure(transform: (Throwable) -> Throwable): AmaliaResult<T> {
    return when (this) {
        is AmaliaResult.Success -> this
        is AmaliaResult.Failure -> AmaliaResult.Failure(transform(this.e))
    }
}

/**
 * An exception thrown by transform escapes to the caller here instead of becoming a Failure,
 * unlike mapCatching.
 */
inline fun <R, T> AmaliaResult<T>.mapOnSuccess(transform: (T) -> R): AmaliaResult<R> {
    return when (this) {
        is AmaliaResult.Success -> AmaliaResult.Success(transform(this.value))
        is AmaliaResult.Failure -> this
    }
}

inline fun <T> runAmaliaCatching(block: () -> T): AmaliaResult<T> {
    return try {
        AmaliaResult.Success(block())
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
}

suspend inline fun <R> AmaliaResult<R>.runSuspendOnSuccess(block: suspend (R) -> Unit) {
    when (this) {
        is AmaliaResult.Success -> block(this.value)
        is AmaliaResult.Failure -> {}
    }
}

/**
 * Discards the Throwable, so a null result cannot be told apart from Success(null).
 */
inline fun <R> AmaliaResult<R>.valueOrNull(): R? =
    when (this) {
        is AmaliaResult.Success -> value
        is AmaliaResult.Failure -> null
    }
