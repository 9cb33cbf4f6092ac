package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

object PopupTheme {

    /**
     * Resolves from the nearest LocalExtendedColors provider, so it is readable only inside a
     * composable.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current

}
