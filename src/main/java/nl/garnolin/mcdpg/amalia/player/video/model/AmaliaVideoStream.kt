package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

/**
 * Data class representing the video streams.
 *
 * This class holds information about a video stream, including its URL, type, and quality.
 * It is Parcelable and serializable with kotlinx.serialization.
 *
 * @param url String URL of the video stream.
 * @param type String Type of the video stream (ADAPTIVE or PROGRESSIVE).
 * @param quality String Quality of the video stream (720p, 1080p, etc.).
 *
 */
@Serializable
public data class AmaliaVideoStream(
  val url: String,
  val type: String,
  val quality: String,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in constructor order, and createFromParcel reads them back in that same
   * order, so both must change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(url)
    parcel.writeString(type)
    parcel.writeString(quality)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<AmaliaVideoStream> = object :
      Parcelable.Creator<AmaliaVideoStream> {
      // Reading a parcel that was not written by writeToParcel, or that holds a null string,
      // throws a NullPointerException at the first null read.
      override fun createFromParcel(parcel: Parcel): AmaliaVideoStream {
        return AmaliaVideoStream(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
        )
      }

      override fun newArray(size: Int): Array<AmaliaVideoStream?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Quality values are plain strings such as "1080p"; the constants are the shared spellings to
     * compare against.
     */
    public const val QUALITY_AUTO: String = "auto"

    public const val QUALITY_1080P: String = "1080p"

    public const val QUALITY_720P: String = "720p"

    public const val QUALITY_540P: String = "540p"

    public const val QUALITY_480P: String = "480p"

    public const val QUALITY_360P: String = "360p"

    /**
     * Type values are plain strings, so comparisons must match the constants' lowercase spelling
     * exactly.
     */
    public const val TYPE_PROGRESSIVE: String = "progressive"

    public const val TYPE_ADAPTIVE: String = "adaptive"
  }
}
