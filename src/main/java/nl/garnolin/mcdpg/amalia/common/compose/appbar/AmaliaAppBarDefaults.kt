package nl.garnolin.mcdpg.amalia.common.compose.appbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaTypography
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * Supplies the defaults for AmaliaAppBar: back and close icon buttons, colors from the Amalia
 * brand palette, and a bold 22.sp title style. The palette and typography are read from
 * composition locals at the point of use, so these members must be called from composable code.
 */
public object AmaliaAppBarDefaults {
    /**
     * The getter reads the composition local on every access, so the values follow whichever theme
     * is provided where the defaults are used.
     */
    private val amaliaColors: AmaliaColors
        @Composable get() = LocalAmaliaColors.current

    private val amaliaTypography: AmaliaTypography
        @Composable get() = LocalAmaliaTypography.current

    /**
     * The auto-mirrored arrow flips to point the other way in right-to-left layouts.
     */
    @Composable
    public fun BackIcon(onClick: () -> Unit) {
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }

    @Composable
    public fun CloseIcon(onClick: () -> Unit) {
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }

    /**
     * One content color drives the navigation icon, title and action icons; the remaining
     * TopAppBarColors entries keep the TopAppBarDefaults values.
     */
    @Composable
    public fun colors(
        containerColor: androidx.compose.ui.graphics.Color = amaliaColors.brandPrimary,
        contentColor: androidx.compose.ui.graphics.Color = amaliaColors.onBrandPrimary,
    ): TopAppBarColors =
        TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        )

    /**
     * Built on each read from heading1, keeping its other attributes and overriding only size and
     * weight.
     */
    public val textStyle: TextStyle
        @Composable get() =
            amaliaTypography.heading1.copy(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
}
