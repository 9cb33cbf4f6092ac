package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class that holds all video data that is required for playback.
 *
 * @property mediaId Unique identifier wrapper of a [AmaliaVideoPlayable].
 * @property aspectRatio The aspect ratio of a [AmaliaVideoPlayable].
 * @property authLevel Authentication level of the [AmaliaVideoPlayable].
 * @property playableContent The content of the [AmaliaVideoPlayable].
 * @property playbackOptions Bundle of [MCDPGVideoPlaybackOptions] that should be applied.
 * @property trackingParameters The tracking parameters of a [AmaliaVideoPlayable].
 * @property metaData The meta data that belongs to a [AmaliaVideoPlayable].
 * If this is not set, it will contain no meta data.
 *
 * @property videoScaling The video scaling of a [AmaliaVideoPlayable].
 * The default is [AmaliaVideoScaling.DEFAULT].
 *
 * @property skinType The skin type of a [AmaliaVideoPlayable].
 * The default is [AmaliaVideoSkinType.BRAND].
 */
data class AmaliaVideoPlayable(
    val mediaId: AmaliaVideoMediaId,
    val aspectRatio: AmaliaAspectRatio,
    val authLevel: AmaliaVideoAuthLevel,
    val playableContent: AmaliaVideoPlayableContent,
    val playbackOptions: MCDPGVideoPlaybackOptions,
    val trackingParameters: AmaliaVideoTrackingParameters,
    val metaData: AmaliaVideoMetaData? = null,
    val skinType: AmaliaVideoSkinType = AmaliaVideoSkinType.BRAND,
    val videoScaling: AmaliaVideoScaling = AmaliaVideoScaling.DEFAULT
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmaliaVideoPlayable> {
            override fun createFromParcel(parcel: Parcel): AmaliaVideoPlayable {
                // Read order must mirror writeToParcel; enums come back by name, so renaming a
                // constant breaks reading older parcels.
                return AmaliaVideoPlayable(
                    mediaId = AmaliaVideoMediaId.CREATOR.createFromParcel(parcel),
                    aspectRatio = AmaliaAspectRatio.valueOf(parcel.readString()!!),
                    authLevel = AmaliaVideoAuthLevel.valueOf(parcel.readString()!!),
                    playableContent = parcel.readParcelable(AmaliaVideoPlayable::class.java.classLoader),
                    playbackOptions = MCDPGVideoPlaybackOptions.CREATOR.createFromParcel(parcel),
                    trackingParameters = AmaliaVideoTrackingParameters.CREATOR.createFromParcel(parcel),
                    metaData = if (parcel.readInt() == 0) null else AmaliaVideoMetaData.CREATOR.createFromParcel(parcel),
                    skinType = AmaliaVideoSkinType.valueOf(parcel.readString()!!),
                    videoScaling = AmaliaVideoScaling.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AmaliaVideoPlayable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is written in a fixed order that CREATOR reads back; adding a field means adding
     * it at the same position on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mediaId.writeToParcel(parcel, flags)
        // Enums are written by name and restored with valueOf, so an unknown name throws on read.
        parcel.writeString(aspectRatio.name)
        parcel.writeString(authLevel.name)
        parcel.writeParcelable(playableContent, flags)
        playbackOptions.writeToParcel(parcel, flags)
        trackingParameters.writeToParcel(parcel, flags)

        // Nullable metadata gets a 0/1 presence marker before its fields.
        if (metaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metaData.writeToParcel(parcel, flags)
        }

        parcel.writeString(skinType.name)
        parcel.writeString(videoScaling.name)
    }
}
