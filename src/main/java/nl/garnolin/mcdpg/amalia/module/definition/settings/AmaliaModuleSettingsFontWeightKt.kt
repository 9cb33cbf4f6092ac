/*
 * Converts the settings weight into a Compose FontWeight with the same number.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.compose.ui.text.font.FontWeight

fun AmaliaModuleSettingsFontWeight.toComposeFontWeight(): FontWeight =
    FontWeight(weight)
