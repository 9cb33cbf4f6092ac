/*
 * Builds the Media3 command buttons for the custom forward, rewind and speed actions. The two seek
 * buttons are built once, at construction, from the module's notification icons. The speed button
 * is rebuilt on each call so that its label and icon follow the current speed. Every button
 * carries the mapper's session command and a localized display name, and is always enabled.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

import androidx.media3.session.CommandButton

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.R
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

internal class MediaCustomActionButtonProvider(
    private val customActionMapper: MediaCustomActionSessionCommandMapper,
    private val stringProvider: StringProvider,
    module: AmaliaPlayerAudioModule,
) {
    val seekForwards: CommandButton =
        createCommandButton(
            action = MediaCustomAction.Forward,
            displayNameKey = StringKey.Media.Audio.Control.SeekForwards,
            icon = module.mediaNotificationForwardIcon,
        )

    val seekBackwards: CommandButton =
        createCommandButton(
            action = MediaCustomAction.Rewind,
            displayNameKey = StringKey.Media.Audio.Control.SeekBackwards,
            icon = module.mediaNotificationRewindIcon,
        )

    /**
     * Picks the first bucket whose upper bound is at least the speed. For example, 1.1 gets the
     * 1.2 icon and 0.6 gets the 0.8 icon. Any speed at or below 0.5, zero included, uses the 0.5
     * icon, and anything above 2.0 falls back to the 2.0 icon.
     */
    private fun getSpeedIndicatorIcon(speed: Float): Int =
        when {
            speed <= 0.5f -> R.drawable.mcdpg_car_ic_playback_0_5
            speed <= 0.8f -> R.drawable.mcdpg_car_ic_playback_0_8
            speed <= 1.0f -> R.drawable.mcdpg_car_ic_playback_1_0
            speed <= 1.2f -> R.drawable.mcdpg_car_ic_playback_1_2
            speed <= 1.5f -> R.drawable.mcdpg_car_ic_playback_1_5
            speed <= 1.8f -> R.drawable.mcdpg_car_ic_playback_1_8
            speed <= 2.0f -> R.drawable.mcdpg_car_ic_playback_2_0
            else -> R.drawable.mcdpg_car_ic_playback_2_0
        }

    /**
     * The display name is the speed content description with the formatted speed filled in, so it
     * changes with each speed step.
     */
    fun getSpeed(speed: AmaliaPlayerSpeed): CommandButton =
        createCommandButton(
            action = MediaCustomAction.Speed,
            displayNameKey = StringKey.Common.ContentDescription.Speed(speed.format()),
            icon = getSpeedIndicatorIcon(speed.value),
        )

    private fun createCommandButton(
        action: MediaCustomAction,
        displayNameKey: StringKey,
        icon: Int,
    ): CommandButton {
        val commandButton =
            CommandButton.Builder()
                .setIconResId(icon)
                .setSessionCommand(customActionMapper.toSessionCommand(action))
                .setDisplayName(stringProvider.getString(displayNameKey))
                .setEnabled(true)
                .build()

        return commandButton
    }
}
