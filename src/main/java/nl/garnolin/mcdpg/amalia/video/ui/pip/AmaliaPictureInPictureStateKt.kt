@file:JvmName("AmaliaPictureInPictureStateKt")

package nl.garnolin.mcdpg.amalia.video.ui.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Remember the [AmaliaPictureInPictureState] which can be used to modify and query the entering of Picture-in-picture mode.
 *
 * @see [AmaliaPictureInPictureState] for more details.
 */
@Composable
fun rememberAmaliaPictureInPictureState(): AmaliaPictureInPictureState {
    // The activity context is captured so each restored state can reach the hosting activity when
    // it enters or updates Picture-in-picture mode.
    val context = LocalContext.current
    val inPipMode = isInPipMode()
    val isPreviewMode = LocalInspectionMode.current
    val lastState = remember { arrayOfNulls<AmaliaPictureInPictureState>(1) }

    // Previews get a separate state, so the Koin lookup in DefaultPictureInPictureState is never
    // reached in inspection mode.
    return if (isPreviewMode) {
        PreviewPictureInPictureState()
    } else {
        // Keying on context and inPipMode builds a fresh state whenever either changes, so the
        // initial value follows the current PIP status; the data of the previous state is kept.
        rememberSaveable(
            context, inPipMode,
            saver = getAmaliaPictureInPictureStateSaver(),
        ) {
            DefaultPictureInPictureState(context, inPipMode, data = lastState[0]?.data)
        }.also { lastState[0] = it }
    }
}

@Composable
private fun getAmaliaPictureInPictureStateSaver(): Saver<AmaliaPictureInPictureState, AmaliaPictureInPictureSavedState> {
    val context = LocalContext.current

    // Only data and the mode flag are saved; the feature set and support check are worked out
    // again on restore.
    return Saver<AmaliaPictureInPictureState, AmaliaPictureInPictureSavedState>(
        save = { state ->
            AmaliaPictureInPictureSavedState(
                data = state.data,
                inPipMode = state.isInPipMode,
            )
        },
        restore = { value ->
            val data = value.data
            val inPipMode = value.inPipMode
            DefaultPictureInPictureState(
                context,
                inPipMode = inPipMode,
                data = data,
            )
        },
    )
}
