/*
 * Serializable pair of colour strings, holding a light and a dark variant.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Color(
    val light: String = "#00000000",
    val dark: String = "#00000000"
) {
    companion object {
        /**
         * Equals a plain Color() because it repeats both default strings.
         */
        val transparent: Color = Color(
            light = "#00000000",
            dark = "#00000000"
        )
    }
}
