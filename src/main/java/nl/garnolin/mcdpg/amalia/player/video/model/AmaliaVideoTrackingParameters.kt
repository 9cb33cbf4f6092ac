/*
 * Carries a video playback's tracking context across Android Parcel boundaries with hand-written
 * marshalling. writeToParcel and Creator.createFromParcel must use the same field order: a 0/1
 * presence flag and the optional ad properties, then the session id, then both enum names as
 * strings. Reordering one side shifts every later read.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AmaliaVideoTrackingParameters(
    val adProperties: MCDPGAdTrackingProperties?,
    val playerSessionId: MCDPGVideoPlayerSessionId,
    val startingMethod: AmaliaVideoStartingMethod,
    val playerPlaybackMode: AmaliaVideoPlayerPlaybackMode,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null ad properties write only a 0 flag; otherwise a 1 is followed by their fields, which
        // createFromParcel reads only after seeing a non-zero flag.
        adProperties?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        playerSessionId.writeToParcel(parcel, flags)
        parcel.writeString(startingMethod.name)
        parcel.writeString(playerPlaybackMode.name)
    }

    class Creator : Parcelable.Creator<AmaliaVideoTrackingParameters> {
        override fun createFromParcel(parcel: Parcel): AmaliaVideoTrackingParameters {
            // valueOf throws if a stored name matches no constant, and the !! throws on a null
            // string.
            return AmaliaVideoTrackingParameters(
                adProperties = if (parcel.readInt() == 0) null else MCDPGAdTrackingProperties.CREATOR.createFromParcel(parcel),
                playerSessionId = parcelableCreator<MCDPGVideoPlayerSessionId>().createFromParcel(parcel),
                startingMethod = AmaliaVideoStartingMethod.valueOf(parcel.readString()!!),
                playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<AmaliaVideoTrackingParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmaliaVideoTrackingParameters> = Creator()
    }
}
