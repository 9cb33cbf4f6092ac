/*
 * Turns a slot's untyped static config into an AdConfig through two entry points. One takes
 * consents, which may be null, and an optional ad unit; the other takes neither. The targeting and
 * user-id maps are untyped in both.
 */
package app.ads.builder

import android.content.Context
import be.pellatix.advertising.banner.base.model.Consents
import config2.AdConfig

/** Turns a slot's static config (with the client's targeting and user ids) into its ad config. */
interface AdConfigBuilder {
    fun buildAd(
        context: Context,
        staticConfig: Any,
        consents: Consents?,
        adUnit: String?,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>
    ): AdConfig

    fun buildAdWithoutConsents(
        context: Context,
        staticConfig: Any,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>,
    ): AdConfig
}

/** The consents of an ad request; the builders take it, the request carries what the caller passes. */
class ConsentsBuilder
