/*
 * Extracts the drawable resource ID from a settings drawable value.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

fun AmaliaModuleSettingsDrawable.toRes(): Int =
    when (this) {
        is AmaliaModuleSettingsDrawable.Resource -> resId
    }
