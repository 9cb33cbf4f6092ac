package nl.garnolin.mcdpg.amalia.player.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Progress state of an [nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayer].
 */
public sealed interface AmaliaProgress : Parcelable {

    /**
     * Representation of the progress state of an [nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayer] with a
     * finite duration.
     *
     * @property position the current position in milliseconds.
     * @property duration the total duration in milliseconds.
     * @property bufferedFraction A fraction from `0.0` to `1.0` representing the buffered amount.
     */
    @Parcelize
    public data class Finite(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float
    ) : AmaliaProgress

    /**
     * Representation of the progress state of an [nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayer] with an
     * infinite duration.
     */
    @Parcelize
    public object Infinite : AmaliaProgress

    /**
     * Representation of the progress state of an [nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayer] where
     * the progress is unknown.
     */
    @Parcelize
    public object Unknown : AmaliaProgress
}
