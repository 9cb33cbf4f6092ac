/*
 * Binds one context to a screen-on holder so callers can register a playable's media id while its
 * video should keep the screen on, and release it afterwards.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.screen

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

internal class ScreenOnManager(
    private val context: Context,
    private val holder: ScreenOnHolder = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    fun enable(playable: AmaliaVideoPlayable) {
        holder.add(context, playable.mediaId)
    }

    fun disable(playable: AmaliaVideoPlayable) {
        holder.remove(context, playable.mediaId)
    }
}
