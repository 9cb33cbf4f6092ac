package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import kotlin.math.roundToInt

/**
 * A bottom sheet that shows content from the bottom of the screen.
 *
 * @param sheetState The state of the bottom sheet. Use [rememberAmaliaBottomSheetState] to create and retain the state
 * across recompositions.
 * @param accessibleTitle The title of the bottom sheet that will be used for accessibility purposes.
 * @param onDismissRequest Callback when the bottom sheet is dismissed.
 * @param modifier The modifier to apply to the entire bottom sheet component.
 * @param properties The [AmaliaBottomSheetProperties] used to configure the bottom sheet.
 * @param sheetContent The content of the bottom sheet.
 */
@Composable
fun AmaliaBottomSheet(
    sheetState: AmaliaBottomSheetState,
    accessibleTitle: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    properties: AmaliaBottomSheetProperties = AmaliaBottomSheetProperties(true, true),
    sheetContent: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // need a flag to keep track whether the sheet has been visible before, otherwise the onDismissRequest
    // will be called initially when the sheet is not visible
    val didExpand = rememberSaveable { mutableStateOf(false) }
    val dismiss: () -> Unit = {
        scope.launch {
            // Hiding is awaited before onDismissRequest so the callback runs once the sheet has
            // animated out.
            sheetState.hide()
            onDismissRequest()
        }
    }
    val settle: (Float) -> Unit = { velocity ->
        scope.launch { sheetState.settle(velocity) }.invokeOnCompletion {
            if (!sheetState.isVisible) onDismissRequest()
        }
    }
    // Keyed on sheetState so a new state object gets its own connection.
    val connection = remember(sheetState) { AmaliaBottomSheetScrollConnection(sheetState, settle) }

    // Keyed on currentValue, so this reruns on every anchor change, including the initial Hidden
    // state.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.isVisible) {
            didExpand.value = true
        } else if (!sheetState.isVisible && didExpand.value) {
            onDismissRequest()
        }
    }
    BackHandler(enabled = properties.dismissOnBackPress, onBack = dismiss)

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // The scrim is only composed while the sheet is visible, so it blocks clicks only then.
        if (properties.dismissOnBackgroundClick && sheetState.isVisible) {
            val dismissLabel = provideString(StringKey.Common.ContentDescription.Close)
            Box(
                Modifier
                    .fillMaxSize()
                    .background(color = properties.backgroundFade)
                    .noRippleClickable(onClick = dismiss)
                    .semantics {
                        contentDescription = dismissLabel
                    },
            )
        }

        val density = LocalDensity.current
        val navigationBarBottomPadding = WindowInsets.navigationBars.getBottom(density)
        val constraintsMaxHeight = constraints.maxHeight.toFloat()

        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .offset {
                        IntOffset(
                            x = 0,
                            y = sheetState.requireOffset().roundToInt(),
                        )
                    }
                    .nestedScroll(connection)
                    .anchoredDraggable(
                        state = sheetState.anchoredDraggableState,
                        orientation = Orientation.Vertical,
                    )
                    .onSizeChanged { sheetSize ->
                        sheetState.updateAnchors(
                            constraintsMaxHeight,
                            navigationBarBottomPadding.toFloat(),
                            sheetSize.height.toFloat(),
                        )
                    }
                    .semantics {
                        paneTitle = accessibleTitle
                    },
        ) {
            sheetContent()
        }
    }
}

@Composable
fun rememberAmaliaBottomSheetState(canBeHalfOpen: Boolean = false): AmaliaBottomSheetState {
    val density = LocalDensity.current
    // The saver receives the same density and canBeHalfOpen, so the restored state matches a
    // freshly created one.
    return rememberSaveable(
        saver = AmaliaBottomSheetState.sheetSaver(density = density, canBeHalfOpen = canBeHalfOpen),
    ) {
        AmaliaBottomSheetState(
            initialValue = AmaliaSheetSize.Hidden,
            density = density,
            canBeHalfOpen = canBeHalfOpen,
        )
    }
}
