/*
 * Models the ad configuration that a config service delivers, as a sealed hierarchy with three
 * variants: "dfp", "xandr" and "disabled". Each variant is kotlinx-serializable, and its
 * SerialName picks the variant when JSON is decoded. Each variant is also Parcelable through a
 * hand-written writeToParcel and CREATOR pair. Every CREATOR must read values in exactly the order
 * its writeToParcel wrote them. Maps and lists go out as a count followed by their entries, and
 * nullable nested objects go out as a 0 or 1 flag followed by the object.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, decoding uses polymorphic serialization, so only
 * the three nested subclasses can be produced.
 */
@Serializable
public sealed class ConfigServiceAdConfig : Parcelable {
    /**
     * Every variant overrides this list, and each variant's writeToParcel writes it last, as a
     * count followed by that many ClientSideConfigs.
     */
    public abstract val clientSideConfigs: List<ClientSideConfigs>

    /**
     * Properties with default values may be absent from the JSON, but adUnitAndroid and sizes must
     * be present or decoding fails.
     */
    @Serializable
    @SerialName("dfp")
    public data class Dfp(
        val adUnitAndroid: String,
        val sizes: List<Size>,
        val targeting: Map<String, String?> = mapOf(),
        val targetingAndroid: Map<String, String?> = mapOf(),
        val deviceTargetingMappings: Map<String, String> = mapOf(),
        val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        val headerBidding: HeaderBiddingConfig? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = listOf()
    ) : ConfigServiceAdConfig() {
        // Returns 0 because no file descriptors are written into the parcel.
        override fun describeContents(): Int = 0
        // Write order: ad unit, sizes, the three maps, then four flagged optionals, then
        // clientSideConfigs; CREATOR relies on this exact sequence.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(adUnitAndroid)
            dest.writeInt(sizes.size)
            sizes.forEach { it.writeToParcel(dest, flags) }
            // A map is written as its size followed by alternating key and value strings, so {"a"
            // to "1", "b" to null} writes 2, "a", "1", "b", null; a null value survives because
            // readString returns null for it.
            dest.writeInt(targeting.size)
            targeting.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
            dest.writeInt(targetingAndroid.size)
            targetingAndroid.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
            dest.writeInt(deviceTargetingMappings.size)
            deviceTargetingMappings.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
            // A 0 marks an absent object, while a 1 is followed by the object's own fields, and
            // the reader checks this flag before calling the nested creator.
            if (ux == null) dest.writeInt(0) else {
                dest.writeInt(1)
                ux.writeToParcel(dest, flags)
            }
            if (performance == null) dest.writeInt(0) else {
                dest.writeInt(1)
                performance.writeToParcel(dest, flags)
            }
            if (adType == null) dest.writeInt(0) else {
                dest.writeInt(1)
                adType.writeToParcel(dest, flags)
            }
            if (headerBidding == null) dest.writeInt(0) else {
                dest.writeInt(1)
                headerBidding.writeToParcel(dest, flags)
            }
            dest.writeInt(clientSideConfigs.size)
            clientSideConfigs.forEach { it.writeToParcel(dest, flags) }
        }
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Dfp> = object : Parcelable.Creator<Dfp> {
                // Rebuilds a Dfp by reading fields in the same order writeToParcel wrote them.
                // Reading any field out of order shifts every later read and produces wrong values
                // or an exception.
                override fun createFromParcel(parcel: Parcel): Dfp = Dfp(
                    adUnitAndroid = parcel.readString()!!,
                    sizes = List(parcel.readInt()) { Size.CREATOR.createFromParcel(parcel) },
                    targeting = mutableMapOf<String, String?>().apply {
                        // Keys are read with !! because writeToParcel never writes a null key,
                        // while values keep their nulls; the same pattern decodes
                        // targetingAndroid.
                        repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()) }
                    },
                    targetingAndroid = mutableMapOf<String, String?>().apply {
                        repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()) }
                    },
                    deviceTargetingMappings = mutableMapOf<String, String>().apply {
                        // Both key and value are asserted non-null, matching the non-nullable
                        // value type of deviceTargetingMappings.
                        repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) }
                    },
                    ux = if (parcel.readInt() == 0) null else UxConfig.CREATOR.createFromParcel(parcel),
                    performance = if (parcel.readInt() == 0) null else PerformanceConfig.CREATOR.createFromParcel(parcel),
                    adType = if (parcel.readInt() == 0) null else parcelableCreator<AdTypeConfig>().createFromParcel(parcel),
                    headerBidding = if (parcel.readInt() == 0) null else HeaderBiddingConfig.CREATOR.createFromParcel(parcel),
                    clientSideConfigs = List(parcel.readInt()) { ClientSideConfigs.CREATOR.createFromParcel(parcel) }
                )
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<Dfp?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Only slotName, inventoryCodeAndroid and sizes are required in the JSON; every other property
     * falls back to its default.
     */
    @Serializable
    @SerialName("xandr")
    public data class Xandr(
        val memberId: Float? = null,
        val slotName: String,
        val inventoryCodeAndroid: String,
        val sizes: List<Size>,
        val targeting: Map<String, String?> = mapOf(),
        val targetingAndroid: Map<String, String?> = mapOf(),
        val targetingArrayKeys: List<String> = listOf(),
        val targetingFilterKeysAndroid: List<String>? = null,
        val deviceTargetingMappings: Map<String, String> = mapOf(),
        val nativeAdConfig: NativeAdConfig? = null,
        val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        val headerBidding: HeaderBiddingConfig? = null,
        val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds? = null,
        val preferredPublisherId: List<String> = listOf(),
        val externalUserIds: List<XandrExternalUserId> = listOf(),
        override val clientSideConfigs: List<ClientSideConfigs> = listOf()
    ) : ConfigServiceAdConfig() {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // memberId uses a presence flag followed by a raw float, so null and 0.0 stay distinct
            // after a round trip.
            if (memberId == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeFloat(memberId)
            }
            dest.writeString(slotName)
            dest.writeString(inventoryCodeAndroid)
            dest.writeInt(sizes.size)
            sizes.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(targeting.size)
            targeting.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
            dest.writeInt(targetingAndroid.size)
            targetingAndroid.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
            // writeStringList writes -1 for a null list, so createStringArrayList gives back null
            // for targetingFilterKeysAndroid but an empty list for an empty one.
            dest.writeStringList(targetingArrayKeys)
            dest.writeStringList(targetingFilterKeysAndroid)
            dest.writeInt(deviceTargetingMappings.size)
            deviceTargetingMappings.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
            // nativeAdConfig is the only flagged optional that Xandr has and Dfp lacks, and it
            // comes before ux in the order.
            if (nativeAdConfig == null) dest.writeInt(0) else {
                dest.writeInt(1)
                nativeAdConfig.writeToParcel(dest, flags)
            }
            if (ux == null) dest.writeInt(0) else {
                dest.writeInt(1)
                ux.writeToParcel(dest, flags)
            }
            if (performance == null) dest.writeInt(0) else {
                dest.writeInt(1)
                performance.writeToParcel(dest, flags)
            }
            if (adType == null) dest.writeInt(0) else {
                dest.writeInt(1)
                adType.writeToParcel(dest, flags)
            }
            if (headerBidding == null) dest.writeInt(0) else {
                dest.writeInt(1)
                headerBidding.writeToParcel(dest, flags)
            }
            // Unlike the other nested objects, this one goes through writeParcelable, which
            // records the class name, or a null marker, before the contents.
            dest.writeParcelable(automaticallyAddedDeviceIds, flags)
            // preferredPublisherId is never null here, so the reader can assert the list it gets
            // back.
            dest.writeStringList(preferredPublisherId)
            // Each external user id writes its own fields after the count, and
            // XandrExternalUserId.CREATOR reads them back in the same loop order.
            dest.writeInt(externalUserIds.size)
            externalUserIds.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(clientSideConfigs.size)
            clientSideConfigs.forEach { it.writeToParcel(dest, flags) }
        }
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Xandr> = object : Parcelable.Creator<Xandr> {
                // Mirrors writeToParcel step by step; adding a field means inserting its write and
                // its read at the same position in both methods.
                override fun createFromParcel(parcel: Parcel): Xandr = Xandr(
                    memberId = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    slotName = parcel.readString()!!,
                    inventoryCodeAndroid = parcel.readString()!!,
                    sizes = List(parcel.readInt()) { Size.CREATOR.createFromParcel(parcel) },
                    targeting = mutableMapOf<String, String?>().apply {
                        repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()) }
                    },
                    targetingAndroid = mutableMapOf<String, String?>().apply {
                        repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()) }
                    },
                    targetingArrayKeys = parcel.createStringArrayList()!!,
                    targetingFilterKeysAndroid = parcel.createStringArrayList(),
                    deviceTargetingMappings = mutableMapOf<String, String>().apply {
                        repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) }
                    },
                    nativeAdConfig = if (parcel.readInt() == 0) null else NativeAdConfig.CREATOR.createFromParcel(parcel),
                    ux = if (parcel.readInt() == 0) null else UxConfig.CREATOR.createFromParcel(parcel),
                    performance = if (parcel.readInt() == 0) null else PerformanceConfig.CREATOR.createFromParcel(parcel),
                    adType = if (parcel.readInt() == 0) null else parcelableCreator<AdTypeConfig>().createFromParcel(parcel),
                    headerBidding = if (parcel.readInt() == 0) null else HeaderBiddingConfig.CREATOR.createFromParcel(parcel),
                    automaticallyAddedDeviceIds = parcel.readParcelable(Xandr::class.java.classLoader),
                    preferredPublisherId = parcel.createStringArrayList()!!,
                    externalUserIds = List(parcel.readInt()) { XandrExternalUserId.CREATOR.createFromParcel(parcel) },
                    clientSideConfigs = List(parcel.readInt()) { ClientSideConfigs.CREATOR.createFromParcel(parcel) }
                )
                // Returns an array of nulls of the requested size.
                override fun newArray(size: Int): Array<Xandr?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries no ad settings and only passes along clientSideConfigs; it is decoded from JSON
     * whose discriminator is "disabled".
     */
    @Serializable
    @SerialName("disabled")
    public data class Disabled(
        override val clientSideConfigs: List<ClientSideConfigs> = listOf()
    ) : ConfigServiceAdConfig() {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0
        /**
         * The parcel holds only the client config count and entries, so an empty list writes just
         * a 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(clientSideConfigs.size)
            clientSideConfigs.forEach { it.writeToParcel(dest, flags) }
        }
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Disabled> = object : Parcelable.Creator<Disabled> {
                // Reads the count and then builds that many ClientSideConfigs, giving an empty
                // list when the count is 0.
                override fun createFromParcel(parcel: Parcel): Disabled = Disabled(
                    clientSideConfigs = List(parcel.readInt()) { ClientSideConfigs.CREATOR.createFromParcel(parcel) }
                )
                // Returns an array of nulls of the requested size.
                override fun newArray(size: Int): Array<Disabled?> = arrayOfNulls(size)
            }
        }
    }
}
