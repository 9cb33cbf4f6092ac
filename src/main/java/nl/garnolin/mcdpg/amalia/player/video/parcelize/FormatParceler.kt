/*
 * Writes a media3 Format into a Parcel as its Bundle form and rebuilds it with Format.fromBundle
 * when reading back.
 */
package nl.garnolin.mcdpg.amalia.player.video.parcelize

import android.os.Parcel
import androidx.media3.common.Format
import kotlinx.parcelize.Parceler

internal object FormatParceler : Parceler<Format> {
    override fun create(parcel: Parcel): Format {
        val formatBundle = parcel.readBundle(Format::class.java.classLoader)
        // A null bundle throws IllegalStateException, because create must return a non-null
        // Format.
        return formatBundle?.let { Format.fromBundle(it) } ?: throw IllegalStateException("Format bundle is null")
    }

    override fun Format.write(parcel: Parcel, flags: Int) {
        parcel.writeBundle(toBundle())
    }
}
