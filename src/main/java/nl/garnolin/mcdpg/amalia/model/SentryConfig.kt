package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The `sentry` section of the remote [AmaliaConfig]. No SDK code reads its fields yet, so it holds
 * none; unknown keys of the section are skipped when decoding.
 */
@Serializable
class SentryConfig
