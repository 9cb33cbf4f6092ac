/*
 * Holds on/off flags for the DFP, Xandr and Criteo networks, with equals, hashCode and toString
 * generated by Poko.
 */
package be.pellatix.advertising.banner.config

import dev.drewhamilton.poko.Poko

@Poko
internal class FeatureFlags(
    public val dfpEnabled: Boolean,
    public val xandrEnabled: Boolean,
    public val criteoEnabled: Boolean,
) {

    public companion object {
        /**
         * A null config, or a null section within it, makes that flag false, so createFlags(null)
         * disables all three.
         */
        public fun createFlags(config: InitConfig?): FeatureFlags {
            return FeatureFlags(
                dfpEnabled = config?.dfp != null,
                xandrEnabled = config?.xandr != null,
                criteoEnabled = config?.criteo != null
            )
        }
    }
}
