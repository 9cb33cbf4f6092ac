package nl.garnolin.mcdpg.amalia.player.video.model

import androidx.media3.common.TrackGroup

import android.os.Parcel
import android.os.Parcelable

import androidx.media3.common.Format

import nl.garnolin.mcdpg.amalia.player.video.parcelize.FormatParceler
import nl.garnolin.mcdpg.amalia.player.video.parcelize.TrackGroupParceler

/**
 * Class representing a track in the Player.
 *
 * This class holds information about a Track in the Player, such as its name, format, and group.
 * It is used to represent both video and subtitle tracks.
 *
 * @param index Int Index of the track.
 * @param name String Name of the track.
 * @param format Format Format of the track.
 * @param group TrackGroup Group of the track.
 * @param isSelected Boolean Indicates whether the track is selected or not.
 *
 */
public sealed class AmaliaVideoTrack(
  public open val index: Int,
  public open val name: String,
  public open val format: Format,
  public open val group: TrackGroup,
  public open val isSelected: Boolean,
) : Parcelable {
  public data class VideoTrack(
    override val index: Int,
    override val name: String,
    override val format: Format,
    override val group: TrackGroup,
    override val isSelected: Boolean,
    public val bitrate: Long,
  ) : AmaliaVideoTrack(
    index = index,
    name = name,
    format = format,
    group = group,
    isSelected = isSelected,
  ) {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Write order is index, name, format, group, selection flag, bitrate, and createFromParcel
     * relies on it; for example, swapping two writes misaligns every read after them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(index)
      parcel.writeString(name)
      with(FormatParceler) { format.write(parcel, flags) }
      with(TrackGroupParceler) { group.write(parcel, flags) }
      // The Boolean is stored as an Int, 1 or 0, and read back as true for any value other than 0.
      parcel.writeInt(if (isSelected) 1 else 0)
      parcel.writeLong(bitrate)
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<VideoTrack> = object : Parcelable.Creator<VideoTrack> {
        // Named arguments keep the mapping clear, but Kotlin evaluates them in the order written,
        // so this list must stay in write order.
        override fun createFromParcel(parcel: Parcel): VideoTrack {
          return VideoTrack(
            index = parcel.readInt(),
            name = parcel.readString()!!,
            format = FormatParceler.create(parcel),
            group = TrackGroupParceler.create(parcel),
            isSelected = parcel.readInt() != 0,
            bitrate = parcel.readLong(),
          )
        }

        override fun newArray(size: Int): Array<VideoTrack?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  public data class SubtitleTrack(
    override val index: Int,
    override val name: String,
    override val format: Format,
    override val group: TrackGroup,
    override val isSelected: Boolean,
    public val locale: String,
  ) : AmaliaVideoTrack(index, name, format, group, isSelected) {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Same layout as VideoTrack except that the last field is the locale string in place of a Long
     * bitrate, so a parcel from one subclass cannot be read by the other's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(index)
      parcel.writeString(name)
      with(FormatParceler) { format.write(parcel, flags) }
      with(TrackGroupParceler) { group.write(parcel, flags) }
      parcel.writeInt(if (isSelected) 1 else 0)
      parcel.writeString(locale)
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<SubtitleTrack> =
        object : Parcelable.Creator<SubtitleTrack> {
          // Reads fields in the order writeToParcel writes them; locale comes last and must not be
          // null.
          override fun createFromParcel(parcel: Parcel): SubtitleTrack {
            return SubtitleTrack(
              index = parcel.readInt(),
              name = parcel.readString()!!,
              format = FormatParceler.create(parcel),
              group = TrackGroupParceler.create(parcel),
              isSelected = parcel.readInt() != 0,
              locale = parcel.readString()!!,
            )
          }

          override fun newArray(size: Int): Array<SubtitleTrack?> {
            return arrayOfNulls(size)
          }
        }
    }
  }
}
