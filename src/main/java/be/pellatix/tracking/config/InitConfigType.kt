/*
 * Names three configuration sources: SHIPPED, REMOTE and CACHED.
 */
package be.pellatix.tracking.config

enum class InitConfigType {
    SHIPPED,
    REMOTE,
    CACHED
}
