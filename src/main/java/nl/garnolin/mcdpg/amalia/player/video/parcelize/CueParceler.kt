/*
 * Writes a media3 Cue into a Parcel as its Bundle form and rebuilds it with Cue.fromBundle when
 * reading back.
 */
package nl.garnolin.mcdpg.amalia.player.video.parcelize

import android.os.Parcel
import androidx.media3.common.text.Cue
import kotlinx.parcelize.Parceler

internal object CueParceler : Parceler<Cue> {
    override fun create(parcel: Parcel): Cue {
        val cueBundle = parcel.readBundle(Cue::class.java.classLoader)
        // A null bundle throws IllegalStateException, because create must return a non-null Cue.
        return cueBundle?.let { Cue.fromBundle(it) } ?: throw IllegalStateException("TrackGroup bundle is null")
    }

    override fun Cue.write(parcel: Parcel, flags: Int) {
        parcel.writeBundle(toBundle())
    }
}
