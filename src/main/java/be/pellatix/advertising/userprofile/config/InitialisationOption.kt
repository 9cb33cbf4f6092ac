/*
 * Two initialisation choices, held as plain constants without data.
 */
package be.pellatix.advertising.userprofile.config

internal enum class InitialisationOption {
    SHIPPED,

    CLEAR_CACHE
}
