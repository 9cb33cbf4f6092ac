/*
 * Holds one video production's metadata so it can be decoded with kotlinx.serialization and passed
 * between Android components in a Parcel. writeToParcel and Creator.createFromParcel are written
 * by hand and must mirror each other field for field. The order is eight strings, the image as a
 * Serializable, two booleans as ints, two longs, three optional Resources each preceded by a
 * presence flag, three Parcelables, and a length-prefixed stream list. Resource follows the same
 * pairing for its id and title. A new field must be written and read at the same position in both
 * methods, or every later value is read from the wrong place.
 */
package nl.garnolin.mcdpg.amalia.video.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoLiveEvent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStream
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions

/**
 * When decoding with kotlinx.serialization, properties that have defaults may be missing from the
 * input, and the defaults are used for them.
 */
@Serializable
internal data class AmaliaVideoProduction constructor(
    val id: String,
    val title: String,
    val origin: String,
    val description: String,
    val aspectRatio: String,
    val playerSkin: String,
    val authLevel: String,
    val shareUrl: String,
    val image: Image,
    val adsEnabled: Boolean = true,
    val live: Boolean = false,
    val durationMs: Long = 0,
    val publicationTimestampMs: Long = 0,
    val show: Resource? = null,
    val channel: Resource? = null,
    val organisation: Resource? = null,
    val clickout: AmaliaVideoClickout? = null,
    val liveEvent: AmaliaVideoLiveEvent? = null,
    val options: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions(),
    val streams: List<AmaliaVideoStream> = listOf(),
) : Parcelable {

    /**
     * An id and title pair, used for show, channel and organisation.
     */
    @Serializable
    data class Resource constructor(
        val id: Long,
        val title: String,
    ) : Parcelable {
        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, then title; Creator.createFromParcel reads them back in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Resource> = Creator()
        }

        class Creator : Parcelable.Creator<Resource> {
            override fun createFromParcel(parcel: Parcel): Resource {
                // title is a non-null property, so writeString never writes null here, and the !!
                // on the read does not fail for data this class wrote.
                return Resource(
                    parcel.readLong(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Resource?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write below has a matching read, in the same position, in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(origin)
        parcel.writeString(description)
        parcel.writeString(aspectRatio)
        parcel.writeString(playerSkin)
        parcel.writeString(authLevel)
        parcel.writeString(shareUrl)
        // writeSerializable requires Image to be java.io.Serializable; the reader casts the result
        // back to Image.
        parcel.writeSerializable(image)
        // Booleans are stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (adsEnabled) 1 else 0)
        parcel.writeInt(if (live) 1 else 0)
        parcel.writeLong(durationMs)
        parcel.writeLong(publicationTimestampMs)
        // Resources are written inline behind a flag. For example, a null show followed by a
        // present channel writes 0, then 1, then the channel's id and title.
        if (show == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            show.writeToParcel(parcel, flags)
        }
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, flags)
        }
        if (organisation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            organisation.writeToParcel(parcel, flags)
        }
        // writeParcelable records null on its own, so clickout and liveEvent need no flag; options
        // is read back with !!.
        parcel.writeParcelable(clickout, flags)
        parcel.writeParcelable(liveEvent, flags)
        parcel.writeParcelable(options, flags)
        // The count goes first so the reader knows how many streams follow; an empty list writes 0
        // and nothing else.
        parcel.writeInt(streams.size)
        streams.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmaliaVideoProduction> = Creator()
    }

    class Creator : Parcelable.Creator<AmaliaVideoProduction> {
        override fun createFromParcel(parcel: Parcel): AmaliaVideoProduction {
            // The arguments are positional and must follow the write order exactly.
            return AmaliaVideoProduction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Image,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(AmaliaVideoProduction::class.java.classLoader),
                parcel.readParcelable(AmaliaVideoProduction::class.java.classLoader),
                parcel.readParcelable<MCDPGVideoPlaybackOptions>(AmaliaVideoProduction::class.java.classLoader)!!,
                ArrayList<AmaliaVideoStream>().also { list: ArrayList<AmaliaVideoStream> ->
                    repeat(parcel.readInt()) {
                        // Each stream is read with this class's class loader.
                        list.add(parcel.readParcelable(AmaliaVideoProduction::class.java.classLoader)!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AmaliaVideoProduction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when origin equals this exact, case-sensitive string.
     */
    val isBrandedContent: Boolean get() = origin == "origin_branded_content"
}
