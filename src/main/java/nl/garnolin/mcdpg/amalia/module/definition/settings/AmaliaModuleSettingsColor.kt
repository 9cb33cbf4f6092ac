/*
 * Represents a settings colour as either an Android resource ID or a literal ARGB value.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.AnyRes

sealed class AmaliaModuleSettingsColor {
    data class Resource(@AnyRes val value: Int) : AmaliaModuleSettingsColor()
    data class Literal(val value: Long) : AmaliaModuleSettingsColor() {
        /**
         * Widens Int literals to the Long form.
         */
        constructor(value: Int): this(value.toLong())
    }
}
