/*
 * Defines the shared colour and font settings for modules as resource references, and picks a
 * single font by brand name.
 */
package app.main

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

val primaryColor = AmaliaModuleSettingsColor.Resource(2131099717)

val secondaryColor = AmaliaModuleSettingsColor.Resource(2131101143)

/**
 * Six weights are listed: 100, 200, 400, 500, 700 and 900, with no 300 or 600 entry.
 */
val fontFamily = AmaliaModuleSettingsFont.Family(listOf(
    AmaliaModuleSettingsFont.Resource(2131296267, AmaliaModuleSettingsFontWeight(100)),
    AmaliaModuleSettingsFont.Resource(2131296261, AmaliaModuleSettingsFontWeight(200)),
    AmaliaModuleSettingsFont.Resource(2131296264, AmaliaModuleSettingsFontWeight(400)),
    AmaliaModuleSettingsFont.Resource(2131296262, AmaliaModuleSettingsFontWeight(500)),
    AmaliaModuleSettingsFont.Resource(2131296260, AmaliaModuleSettingsFontWeight(700)),
    AmaliaModuleSettingsFont.Resource(2131296259, AmaliaModuleSettingsFontWeight(900))
))

/**
 * The default and alternate fonts both use weight 400 and differ only in their resource.
 */
val defaultFont = AmaliaModuleSettingsFont.Resource(2131296256, AmaliaModuleSettingsFontWeight(400))

val alternateFont = AmaliaModuleSettingsFont.Resource(2131296268, AmaliaModuleSettingsFontWeight(400))

/**
 * Only the exact, case-sensitive "hln" gets the alternate font, and any other value gets the
 * default.
 */
fun fontForBrand(brand: String) = when (brand) {
    "hln" -> alternateFont
    else -> defaultFont
}
