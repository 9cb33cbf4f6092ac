/*
 * Wraps a numeric font weight and provides 400 as the default.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

data class AmaliaModuleSettingsFontWeight(val weight: Int) {
    companion object {
        val default = AmaliaModuleSettingsFontWeight(400)
    }
}
