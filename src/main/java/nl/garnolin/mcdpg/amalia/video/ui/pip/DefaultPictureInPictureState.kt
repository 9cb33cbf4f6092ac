/*
 * Holds the Picture-in-picture state in Compose snapshot state, so readers of isInPipMode or data
 * recompose when those values change. isPipEnabled combines a feature flag, read once when the
 * object is built, with a platform support check made on every read. enterPipMode and
 * updatePipMode both need Android O and an activity found from the context, and they store the new
 * data only once the matching activity call has been made.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.ext.componentActivity
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoFeature

/**
 * @suppress
 */
internal class DefaultPictureInPictureState(
    private val context: Context,
    inPipMode: Boolean,
    data: AmaliaPictureInPictureData? = null,
) : AmaliaPictureInPictureState {
    /**
     * Read once per instance from the Koin container, so a change to the feature set only reaches
     * newly created states.
     */
    private val features: Set<MCDPGVideoFeature> =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<AmaliaVideoUiModule>().featureProvider()
    private val isFeatureEnabled = MCDPGVideoFeature.PictureInPicture in features
    override var isInPipMode: Boolean by mutableStateOf(inPipMode)
    override var data: AmaliaPictureInPictureData? by mutableStateOf(data)

    override val isPipEnabled: Boolean
        get() = isFeatureEnabled && context.isPipSupported()

    override fun enterPipMode(data: AmaliaPictureInPictureData) {
        // The PictureInPictureParams API exists only from Android O, so on older devices this call
        // does nothing.
        if (isPipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.componentActivity()?.let { activity ->
                data.toParamsBuilders(activity)?.let { builder ->
                    activity.enterPictureInPictureMode(builder.build())
                    // Data is stored only after the activity call, so a missing activity or a null
                    // builder keeps the previous data.
                    this.data = data
                }
            }
        }
    }

    /**
     * Unlike enterPipMode, this only pushes new params to the activity and does not switch it into
     * PIP.
     */
    override fun updatePipMode(data: AmaliaPictureInPictureData) {
        if (isPipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.componentActivity()?.let { activity ->
                data.toParamsBuilders(activity)?.maybeSetAutoEnterEnabled()?.let { builder ->
                    activity.setPictureInPictureParams(builder.build())
                    this.data = data
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun PictureInPictureParams.Builder.maybeSetAutoEnterEnabled(): PictureInPictureParams.Builder? =
        apply {
            // Auto-enter needs Android S; below that, or when PIP is disabled, the builder is
            // returned unchanged.
            if (isPipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setAutoEnterEnabled(true)
            }
        }

    override fun clear() {
        // Only the data is reset; isInPipMode keeps its current value.
        data = null
    }
}
