/*
 * Sizes a dialog's window from the default display's pixel size, with HardwareInfo fetched from
 * the Koin container.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.app.Dialog
import android.util.Size
import android.view.Gravity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

public fun Dialog.setSize(modifier: (Size) -> Size) {
    val window = window ?: throw IllegalStateException("Expected window is missing")
    val hardwareInfo: HardwareInfo = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get()
    // The caller maps screen pixels to window pixels, for example halving both sides.
    val size = modifier(hardwareInfo.screenSizePx)
    window.setLayout(size.width, size.height)
    window.setGravity(Gravity.CENTER)
}
