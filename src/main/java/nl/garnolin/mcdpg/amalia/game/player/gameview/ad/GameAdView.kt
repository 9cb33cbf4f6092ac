/*
 * A FrameLayout that inflates the ad layout and exposes its ad container, surface, ad view group
 * and overlay list through GameAdViewProvider. It also wires the play/pause and volume buttons to
 * caller lambdas. updateState sets each button's icon from a GameAdState, so the icons follow
 * whatever state the caller last passed in.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.common.AdOverlayInfo
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdViewProvider
import nl.garnolin.mcdpg.amalia.game.player.databinding.GameAdViewBinding

internal class GameAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), GameAdViewProvider {

    /**
     * Passing this as the parent attaches the inflated layout directly to this FrameLayout.
     */
    private val binding =
        GameAdViewBinding.inflate(LayoutInflater.from(context), this)

    override val adContainer: FrameLayout get() = binding.adContainer
    override val surfaceView: SurfaceView get() = binding.surface
    override fun getAdViewGroup(): FrameLayout = binding.adViewGroup
    /**
     * The controls container gets media3 purpose 1 (controls), and the other views get purpose 3
     * (other), telling the ad SDK which views overlap the ad.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> = listOf(
        AdOverlayInfo.Builder(binding.controlsContainer, 1).build(),
        AdOverlayInfo.Builder(binding.adContainer, 3).setDetailedReason("Container to host the ad overlay").build(),
        AdOverlayInfo.Builder(binding.aspectRatioLayout, 3).setDetailedReason("Aspect ratio layout").build(),
        AdOverlayInfo.Builder(binding.surface, 3).setDetailedReason("Player surface view").build()
    )


    /**
     * Each call replaces the button's previous click listener.
     */
    fun setOnTogglePlayListener(onTogglePlayListener: () -> Unit) {
        binding.playPauseButton.setOnClickListener {
            onTogglePlayListener()
        }
    }

    fun setOnToggleVolumeListener(onToggleVolumeListener: () -> Unit) {
        binding.volumeButton.setOnClickListener {
            onToggleVolumeListener()
        }
    }

    /**
     * Each when covers both values of its flag, so every call sets both icons, for example
     * isPlaying true with isMuted false gives the pause and volume-on icons.
     */
    fun updateState(state: GameAdState) {
        when {
            state.isPlaying -> binding.playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_pause)
            !state.isPlaying -> binding.playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_play)
        }

        when {
            state.isMuted -> binding.volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_off)
            !state.isMuted -> binding.volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_on)
        }
    }
}
