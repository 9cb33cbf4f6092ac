/*
 * Each annotation class wraps one @Preview, and putting it on a composable adds that preview
 * configuration.
 */
package net.pellatix.pipoidcsdk.dialogs.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview groups of the popups: dark mode, phone size and tablet size.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkModePreview

/**
 * Devices.PHONE here and Devices.TABLET below set the preview's screen size.
 */
@Preview(device = Devices.PHONE)
annotation class PhoneSizePreview

@Preview(device = Devices.TABLET)
annotation class TabletSizePreview
