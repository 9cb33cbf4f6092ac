/*
 * Optional ad slot settings decoded from the ad config service. They travel through Parcels as one
 * JSON string rather than field by field, so new or nested fields need no parcel code.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * How an ad slot looks and behaves, as the ad config service sends it: collapsing, lazy loading,
 * the video controls, the default position and the styles of container, view, labels and
 * dividers. Every field is optional; the app fills in its defaults (see AdConfigMapper).
 */
@Serializable
data class UxConfig(
    val shouldCollapse: Boolean? = null,
    val lazyLoadingEnabled: Boolean? = null,
    val lazyLoadingActivationArea: Double? = null,
    val lazyLoadingReloadArea: Double? = null,
    val showVideoTopBar: Boolean? = null,
    val showVideoAdText: Boolean? = null,
    val videoAdText: String? = null,
    val showVideoFullScreenControl: Boolean? = null,
    val showVideoLearnMoreControl: Boolean? = null,
    val videoLearnMoreText: String? = null,
    val showVideoVolumeControl: Boolean? = null,
    val defaultPosition: String? = null,
    val videoAutoPlays: Boolean? = null,
    val videoStartsMuted: Boolean? = null,
    val adContainer: AdContainer? = null,
    val adView: AdView? = null,
    val adLabel: AdLabel? = null,
    val statusLabel: StatusLabel? = null,
    val dividerAboveView: Divider? = null,
    val dividerBetweenViewAndLabel: Divider? = null,
    val dividerBelowLabel: Divider? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Written as its JSON form, so the parcel always matches the serialized fields. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses the default Json, which leaves out fields still at their null default. Decoding
        // fills those fields back with null, so the object round-trips unchanged. Every nested
        // style type must itself be serializable for this call to compile.
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UxConfig> = UxConfigCreator()
    }

    class UxConfigCreator : Parcelable.Creator<UxConfig> {
        override fun createFromParcel(parcel: Parcel): UxConfig =
            Json.decodeFromString(serializer(), parcel.readString()!!)

        override fun newArray(size: Int): Array<UxConfig?> = arrayOfNulls(size)
    }
}
