/*
 * Serializable wrapper holding one InitConfig under the initConfig key.
 */
package be.pellatix.advertising.banner.config

import dev.drewhamilton.poko.Poko
import kotlinx.serialization.Serializable

@Poko @Serializable
internal class InitConfigModel(
    val initConfig: InitConfig
)
