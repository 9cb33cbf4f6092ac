/*
 * Enum of the three skin choices a caller can pass.
 */
package net.pellatix.pipoidcsdk.ui

/**
 * Skin of the login pages and dialogs; the name is sent as the "appearance" query parameter.
 */
enum class Appearance {
    DARK,
    LIGHT,
    DEFAULT
}
