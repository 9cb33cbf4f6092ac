/*
 * Two initialisation choices, with no behaviour attached here.
 */
package be.pellatix.tracking.config

enum class InitialisationOption {
    SHIPPED,
    CLEAR_CACHE
}
