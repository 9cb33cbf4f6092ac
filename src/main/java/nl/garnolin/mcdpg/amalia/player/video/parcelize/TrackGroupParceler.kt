/*
 * Writes a media3 TrackGroup into a Parcel as its Bundle form and rebuilds it with
 * TrackGroup.fromBundle when reading back, for use by parcelize.
 */
package nl.garnolin.mcdpg.amalia.player.video.parcelize

import android.os.Parcel
import kotlinx.parcelize.Parceler
import androidx.media3.common.TrackGroup

internal object TrackGroupParceler : Parceler<TrackGroup> {
    override fun create(parcel: Parcel): TrackGroup {
        val trackGroupBundle = parcel.readBundle(TrackGroup::class.java.classLoader)
        // A null bundle throws IllegalStateException, because create must return a non-null
        // TrackGroup.
        return trackGroupBundle?.let { TrackGroup.fromBundle(it) } ?: throw IllegalStateException("TrackGroup bundle is null")
    }

    override fun TrackGroup.write(parcel: Parcel, flags: Int) {
                parcel.writeBundle(toBundle())
    }
}
