package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import kotlinx.serialization.Serializable

/**
 * Configuration for the advertising library, used during its initialisation.
 * Every setting has a default, allowing you to leave out the settings you don't require.
 *
 */
@Serializable
data class InitConfig(
    var brandDomain: String? = null,

    val debug: Boolean = false,

    /**
     * Timeout for the initialisation of a third-party technology.
     */
    val technologyInitTimeout: Int? = null,

    /**
     * Settings related to DFP specifically
     */
    val dfp: Dfp? = null,

    /**
     * Settings related to Xandr specifically
     */
    val xandr: Xandr? = null,
    val criteo: HeaderBidding.Criteo? = null,
    val performance: Performance? = null,
    val tracking: Tracking? = null,

    val styling: Styling? = null
) {
    @Serializable
    data class Styling(
        val fontsLocationAndroid: String? = null
    )

    /**
     * logEvents is nullable but defaults to false, so null only appears when the config sets it
     * explicitly.
     */
    @Serializable
    data class Performance(
        val logEvents: Boolean? = false
    )

    @Serializable
    data class Size(val width: Int, val height: Int)


    sealed class HeaderBidding {
        @Serializable
        data class Criteo(
            val publisherId: String,
            val warmUpAdUnitsAndroid: List<String> = emptyList(),
            val warmUpAdUnitsIos: List<String> = emptyList(),
            val warmUpSizes: List<Size> = emptyList()
        ) : HeaderBidding()
    }

    @Serializable
    data class Dfp(
        /// A list of the header bidders that should be initialised for the DFP SDK.
        val headerBidders: List<String> = emptyList()
    )

    /**
     * memberId has no default, so a Xandr block without it fails to decode.
     */
    @Serializable
    data class Xandr(
        val memberId: Int,
        val headerBidders: List<String> = emptyList(),
        val products: List<Product> = emptyList(),
        val templates: List<NativeTemplate> = emptyList(),
        val dsa: DSAConfig? = null
    )

    /**
     * Both an absent list and null are allowed here. A missing key decodes to an empty list, while
     * an explicit null stays null, so callers must handle both.
     */
    @Serializable
    data class Tracking(val enabledEvents: List<String>? = emptyList())
}
