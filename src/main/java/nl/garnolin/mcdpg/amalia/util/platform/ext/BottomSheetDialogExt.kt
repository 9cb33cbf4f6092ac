/*
 * Extensions that find the sheet view inside a Material BottomSheetDialog and adjust its
 * BottomSheetBehavior, either toggling dragging or making the sheet fill the screen. Both go
 * through getBottomSheetView, so they need the dialog's content to exist or the lookup throws.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

public fun BottomSheetDialog.getBottomSheetView(): View = findViewById(R.id.design_bottom_sheet)
    ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib.")

public fun BottomSheetDialog.setDraggable(enable: Boolean) {
    val bottomSheetView = getBottomSheetView()
    val behavior = BottomSheetBehavior.from(bottomSheetView)
    behavior.isDraggable = enable
}

public fun BottomSheetDialog.setFullscreen() {
    val bottomSheetView = getBottomSheetView()
    bottomSheetView.layoutParams.height = MATCH_PARENT // set sheet height = MATCH_PARENT
    val behavior = BottomSheetBehavior.from(bottomSheetView)
    // Peek height equals the full system screen height, so even the collapsed state shows the
    // whole sheet.
    behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    // With skipCollapsed, hiding from expanded goes straight to hidden instead of stopping at
    // collapsed.
    behavior.skipCollapsed = true
}
