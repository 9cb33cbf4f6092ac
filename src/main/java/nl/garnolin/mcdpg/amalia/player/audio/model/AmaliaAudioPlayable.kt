/*
 * Describes one audio item to play and hand-codes its Android Parcel form, so it can move between
 * components. writeToParcel and createFromParcel must handle the fields in exactly the same order,
 * because the parcel stores values with no names. The optional disclaimer goes in behind a 0/1
 * presence flag, typeData as a nested Parcelable, and the tracking parameters through their
 * parcelize-generated creator. The playback type and the combined playableId are computed from
 * typeData on each access.
 */
package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import nl.garnolin.mcdpg.amalia.model.ShareInfo

data class AmaliaAudioPlayable(
    val mediaId: String,
    val queueId: String?,
    val trackingId: String,
    val authCheckId: String,
    val url: String,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val isPremium: Boolean,
    val isLive: Boolean,
    val publicationTimestamp: Long,
    val shareInfo: ShareInfo?,
    val descriptionHtml: String?,
    val isPremiumPlaceholder: Boolean,
    val disclaimer: Disclaimer?,
    val typeData: AmaliaAudioPlayableTypeData,
    val trackingParameters: AmaliaAudioTrackingParameters
) : Parcelable {
    data class Disclaimer(
        val message: String,
        val moreInfoText: String,
        val moreInfoUrl: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the three strings in the order createFromParcel reads them; a null read back
         * there fails the non-null assertion.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(message)
                writeString(moreInfoText)
                writeString(moreInfoUrl)
            }
        }

        companion object CREATOR : Parcelable.Creator<Disclaimer> {
            override fun createFromParcel(parcel: Parcel): Disclaimer {
                return Disclaimer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Disclaimer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go in as 1 or 0 and come back as true for any nonzero int; changing the order here
     * without changing createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(mediaId)
            writeString(queueId)
            writeString(trackingId)
            writeString(authCheckId)
            writeString(url)
            writeString(imageUrl)
            writeString(title)
            writeString(subtitle)
            writeInt(if (isPremium) 1 else 0)
            writeInt(if (isLive) 1 else 0)
            writeLong(publicationTimestamp)
            writeSerializable(shareInfo)
            writeString(descriptionHtml)
            writeInt(if (isPremiumPlaceholder) 1 else 0)
            // Without this flag the reader couldn't tell a missing disclaimer from a present one:
            // null writes just 0, otherwise 1 followed by the three disclaimer strings.
            if (disclaimer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                disclaimer.writeToParcel(this, flags)
            }
            // writeParcelable records the concrete class, so the reader can rebuild the right
            // typeData subtype through the class loader.
            writeParcelable(typeData, flags)
            // Written with no presence flag, so the reader always consumes it as the final entry.
            trackingParameters.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AmaliaAudioPlayable> {
        /**
         * The non-null assertions on mediaId, trackingId, authCheckId, url and typeData throw
         * NullPointerException if the parcel holds null in those positions.
         */
        override fun createFromParcel(parcel: Parcel): AmaliaAudioPlayable {
            return with(parcel) {
                AmaliaAudioPlayable(
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    readLong(),
                    readSerializable() as ShareInfo?,
                    readString(),
                    readInt() != 0,
                    if (readInt() != 0) {
                        // Continues reading from the shared parcel's current position, right after
                        // the presence flag.
                        Disclaimer.createFromParcel(parcel)
                    } else {
                        null
                    },
                    readParcelable(AmaliaAudioPlayable::class.java.classLoader)!!,
                    parcelableCreator<AmaliaAudioTrackingParameters>().createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<AmaliaAudioPlayable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, a type whose id is "a" and mediaId "42" give "a:42".
     */
    val playableId: String
        get() = type.id + ":" + mediaId

    /**
     * Article and Radio are compared as single values, while Podcast is matched by type because it
     * carries data; the when has no else, so each typeData subtype needs its own branch.
     */
    val type: AmaliaAudioPlaybackType
        get() = when (typeData) {
            AmaliaAudioPlayableTypeData.Article -> AmaliaAudioPlaybackType.Article
            AmaliaAudioPlayableTypeData.Radio -> AmaliaAudioPlaybackType.Radio
            is AmaliaAudioPlayableTypeData.Podcast -> AmaliaAudioPlaybackType.Podcast
        }
}
