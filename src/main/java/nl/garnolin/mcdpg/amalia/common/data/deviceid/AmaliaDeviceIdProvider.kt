package nl.garnolin.mcdpg.amalia.common.data.deviceid

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

internal class AmaliaDeviceIdProvider(
    private val cache: AmaliaCache,
    private val deviceIdGenerator: AmaliaDeviceIdGenerator
) {

    // Reads the stored id once; generates and stores a new one when none is cached yet
    val deviceId: String by lazy {

        // A null or empty cached value both count as missing, so an empty stored string is
        // replaced by a new id.
        val deviceId = cache.getString(KEY_DEVICE_ID)
            .orEmpty()
            .ifEmpty {
                // The new id is written to the cache before being returned, so later reads get the
                // same value.
                deviceIdGenerator.generateNewDeviceId()
                    .also { cache.setString(KEY_DEVICE_ID, it) }
            }

        deviceId
    }

    private companion object {
        /**
         * Changing this key orphans the stored id and makes every install generate a new one.
         */
        const val KEY_DEVICE_ID = "amalia_uuid"
    }
}
