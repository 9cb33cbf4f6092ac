package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

/**
 * A named native ad layout from the init config; products pick a template by its name.
 */
@Serializable
data class NativeTemplate(
    val name: String,
    val template: NativeAdModel,
)
