/*
 * Wraps a drawable resource ID as a sealed settings drawable type.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.DrawableRes

sealed class AmaliaModuleSettingsDrawable {
    data class Resource(@DrawableRes val resId: Int) : AmaliaModuleSettingsDrawable()
}
