package app.ads.config

import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.FeatureFlags

import advertising.config.DataToPub
import advertising.config.XandrInitialisationConfig
import advertising.config.HeaderBidderTechnology

/**
 * A null config still yields a valid initialisation config: nullable fields stay null, debug
 * logging is off and the lists are empty.
 */
internal class InitConfigMapper {
    fun createInitConfig(
        config: InitConfig?,
        flags: FeatureFlags,
        initialisationOptions: List<DataToPub>,
    ): XandrInitialisationConfig {
        return XandrInitialisationConfig(
            brandDomain = config?.brandDomain,
            memberId = config?.xandr?.memberId,
            enableTestMode = config?.debug ?: false,
            enableDoNotTrack = initialisationOptions.contains(DataToPub.DO_NOT_TRACK),
            headerBidderTechnologies =
                when {
                    // Criteo header bidding is added only when both the feature flag is on and the
                    // Xandr block lists "criteo"; a null config or header bidder list counts as not
                    // listed.
                    flags.criteoEnabled &&
                        config?.xandr?.headerBidders?.contains("criteo") == true -> {
                        listOf(HeaderBidderTechnology.Default)
                    }
                    else -> listOf()
                },
            products = config?.xandr?.products.orEmpty(),
            templates = config?.xandr?.templates.orEmpty(),
            dsa = config?.xandr?.dsa,
        )
    }
}
