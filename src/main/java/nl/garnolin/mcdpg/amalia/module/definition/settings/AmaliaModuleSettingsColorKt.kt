/*
 * Converts a settings colour into a Compose Color by resolving resource IDs against a Context and
 * passing literals through unchanged.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Reads the Context from LocalContext, so it can only be called during composition.
 */
@Composable
fun AmaliaModuleSettingsColor.toComposeColor(): Color =
    toComposeColor(LocalContext.current)

fun AmaliaModuleSettingsColor.toComposeColor(context: Context): Color = when (this) {
    is AmaliaModuleSettingsColor.Literal -> Color(value)
    is AmaliaModuleSettingsColor.Resource -> Color(ContextCompat.getColor(context, value))
}
