package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Class containing various settings for playback. The option fields of the data class are nullable on purpose.
 * When look up of a value returns null; it is expected that a default value is decided by the player implementation.
 *
 * @param showControls Boolean indicating whether to show the controls. By default true.
 * @param autoPlay Boolean indicating whether the player should play once it is ready. By default false.
 * @param autoMute Boolean indicating whether the player should be initialised with sound on or off. By default false.
 * @param singlePlay Boolean indicating if the player can stop playing when the app is paused/inactive. By default false.
 * @param pictureInPicture Boolean indicating whether the player supports floating when the app is paused/inactive. By default false.
 * @param sticky Boolean indicating whether to the player supports being moved to the top of the screen while scrolling. By default false.
 * @param loop Boolean indicating whether the player should be playing as a loop. By default false.
 * @param brand Brand the options belong to. By default "default".
 */
@Serializable
data class MCDPGVideoPlaybackOptions(
    val showControls: Boolean = true,
    val autoPlay: Boolean? = false,
    val autoMute: Boolean? = false,
    val singlePlay: Boolean? = false,
    val pictureInPicture: Boolean? = false,
    val sticky: Boolean? = false,
    val loop: Boolean? = false,
    val brand: String = "default",
) : Parcelable {
    /**
     * Maps one option to a single character so six options fit a fixed-width prefix; null becomes
     * U, which fromTufTuf reads back as null.
     */
    private fun Boolean?.toTuf() =
        when (this) {
            true -> "T"
            false -> "F"
            null -> "U"
        }

    /**
     * Convert to true, false, unknown string representation.
     * Example string representation: `TFFUFF_default`
     */
    fun toTufTuf(): String =
        "${autoPlay.toTuf()}${autoMute.toTuf()}${singlePlay.toTuf()}" +
            "${pictureInPicture.toTuf()}${sticky.toTuf()}${loop.toTuf()}_$brand"

    /**
     * No file descriptors are written, so no special contents flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Each nullable option is written as a presence flag (0 = null, 1 = set) followed by its
        // value only when set, so a null option costs one int and a set option two.
        dest.writeInt(if (showControls) 1 else 0)
        if (autoPlay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoPlay) 1 else 0)
        }
        if (autoMute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoMute) 1 else 0)
        }
        if (singlePlay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (singlePlay) 1 else 0)
        }
        if (pictureInPicture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pictureInPicture) 1 else 0)
        }
        if (sticky == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (sticky) 1 else 0)
        }
        if (loop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (loop) 1 else 0)
        }
        dest.writeString(brand)
    }

    companion object {
        /**
         * Exposed as a static field because the Android Parcelable framework looks up CREATOR by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MCDPGVideoPlaybackOptions> = Creator()

        /**
         * Binds input character at [index] to true/false/null for [value].
         * Returns null when the character is missing or is neither `T` nor `F`.
         */
        private fun checkOption(
            value: String,
            index: Int,
        ) = value
            .getOrNull(index)
            ?.toString()
            ?.uppercase()
            ?.let {
                // U, or any character other than T or F, maps to null, so the player default
                // applies for that option.
                when (it) {
                    "T" -> true
                    "F" -> false
                    else -> null
                }
            }

        /**
         * Reads `"<autoPlay><autoMute><singlePlay><pictureInPicture><sticky><loop>_<brand>"`,
         * where each option is one of `T`, `U` or `F`.
         * @return [MCDPGVideoPlaybackOptions] needs string input to match regex `[tufTUF]+_\w+`.
         *         When input doesn't match, the default playback options are returned.
         */
        fun fromTufTuf(value: String): MCDPGVideoPlaybackOptions {
            // Any input that fails the pattern, including an empty string, falls back to the
            // all-defaults options rather than throwing.
            if (!value.matches("[tufTUF]+_\\w+".toRegex())) {
                return MCDPGVideoPlaybackOptions()
            }

            // The regex allows only one underscore before the brand, but \w also matches '_', so a
            // brand containing '_' yields more than two parts; only the first two are destructured
            // and the rest of the brand is dropped.
            val (tuf, brand) = value.split("_")
            // showControls is not part of the TUF string, so it always takes its default of true
            // here. Options beyond the given characters stay null, e.g. "TF_x" sets autoPlay true,
            // autoMute false and the other four null.
            return MCDPGVideoPlaybackOptions(
                autoPlay = checkOption(tuf, 0),
                autoMute = checkOption(tuf, 1),
                singlePlay = checkOption(tuf, 2),
                pictureInPicture = checkOption(tuf, 3),
                sticky = checkOption(tuf, 4),
                loop = checkOption(tuf, 5),
                brand = brand,
            )
        }
    }

    class Creator : Parcelable.Creator<MCDPGVideoPlaybackOptions> {
        /**
         * Reads must mirror writeToParcel exactly: showControls, then for each nullable option a
         * presence flag followed by the value only when the flag is non-zero, then brand.
         */
        override fun createFromParcel(parcel: Parcel): MCDPGVideoPlaybackOptions {
            val showControls = parcel.readInt() != 0
            return MCDPGVideoPlaybackOptions(
                showControls,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MCDPGVideoPlaybackOptions?> = arrayOfNulls(size)
    }
}
