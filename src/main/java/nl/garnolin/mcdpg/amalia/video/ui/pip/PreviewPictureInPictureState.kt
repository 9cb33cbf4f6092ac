/*
 * Inert PiP state for previews: it has no data, never reports PiP mode or PiP enabled, and ignores
 * every call.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

internal class PreviewPictureInPictureState : AmaliaPictureInPictureState {
    override val data: AmaliaPictureInPictureData? = null

    override val isInPipMode: Boolean = false

    override val isPipEnabled: Boolean = false

    override fun clear() {}

    override fun enterPipMode(data: AmaliaPictureInPictureData) {}

    override fun updatePipMode(data: AmaliaPictureInPictureData) {}
}
