/*
 * Top-level response shape, which wraps a single initConfig object.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

@Serializable
data class InitConfigModel(val initConfig: InitConfig)
