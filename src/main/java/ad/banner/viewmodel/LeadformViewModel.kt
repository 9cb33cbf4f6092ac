/*
 * Shows a native-ad lead form in a modal bottom sheet, with its visibility and current page read
 * from LeadformState. The content lambda turns the current index into a NativeAdComposable, which
 * is drawn in a vertically scrollable box. The first time each index is laid out, the listener
 * gets onContentShown. Dismissing the sheet resets the state and the validator first, and only
 * then sends CANCEL with an empty string to the listener.
 */
package ad.banner.viewmodel

import android.os.Build
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.captionBarPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import event.LeadformAction
import event.LeadformEventListener
import leadform.LeadformState
import validation.FieldValidator

/**
 * Rendert het native ad leadform in een bottom sheet.
 */
class LeadformViewModel(
    private val nativeAdModel: NativeAdModel.Leadform,
    private var leadformState: LeadformState,
    private val leadformEventListener: LeadformEventListener,
    private val fieldValidator: FieldValidator,
    private val testTag: String,
    private val content: (Int) -> Pair<NativeAdComposable, Any?>,
) : NativeAdComposable() {

    /**
     * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are
     * experimental Material3 APIs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // skipPartiallyExpanded = true opens the sheet fully expanded, with no half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // remember keeps the same State objects across recompositions, and reading them through by
        // makes index and visibility changes recompose this view.
        val contentIndex by remember { leadformState.contentIndexState() }
        val showBottomSheet by remember { leadformState.showBottomSheetState() }
        // content indexen die al getoond zijn, zodat het event maar eenmaal per index verstuurd wordt
        val shownContent = remember { mutableStateMapOf<Int, Boolean>() }
        // The early return comes after the remember calls, so those values, shownContent included,
        // stay kept while the sheet is hidden. An index already reported is not reported again
        // after reopening, because reset does not clear this map.
        if (!showBottomSheet) return
        val backgroundColor = buildColor(nativeAdModel.backgroundColor)
        val padding = nativeAdModel.padding
        // The model padding is applied in dp around the sheet itself, not inside it.
        ModalBottomSheet(
            onDismissRequest = {
                // reset de state en de validatie, voor het annuleren gemeld wordt
                leadformState.reset()
                fieldValidator.reset()
                leadformEventListener.onEvent("", LeadformAction.CANCEL)
            },
            modifier = Modifier
                .padding(
                    start = padding.left.dp,
                    top = padding.top.dp,
                    end = padding.right.dp,
                    bottom = padding.bottom.dp,
                )
                .testTag(testTag),
            sheetState = sheetState,
            containerColor = backgroundColor,
        ) {
            /**
             * Voor API 29 en lager wordt een padding van 48dp onderaan gebruikt,
             * voor alle hogere versies wordt de caption bar padding gebruikt.
             * */
            val insetModifier = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Above API 29 (Q) the system caption bar inset is used; on 29 and below a fixed
                // 48dp bottom padding is used instead.
                Modifier.captionBarPadding()
            } else {
                Modifier.padding(bottom = 48.dp)
            }

            BoxWithConstraints(modifier = insetModifier) {
                BottomSheetContent(
                    contentIndex = contentIndex,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .onGloballyPositioned { _ ->
                            if (shownContent[contentIndex] != true) {
                                // onGloballyPositioned fires on every layout or position change,
                                // scrolling included, so the map check sends one event per index:
                                // showing 0 sends once, scrolling sends nothing, moving to 1 sends
                                // once, and returning to 0 sends nothing.
                                shownContent[contentIndex] = true
                                leadformEventListener.onContentShown()
                            }
                        },
                )
            }
        }
    }

    @Composable
    private fun BottomSheetContent(
        contentIndex: Int,
        modifier: Modifier,
    ) {
        // The lambda runs on each recomposition of this function and builds the page for the
        // current index, which then renders with the scroll modifier.
        content(contentIndex).first.ComposedView(modifier)
    }
}
