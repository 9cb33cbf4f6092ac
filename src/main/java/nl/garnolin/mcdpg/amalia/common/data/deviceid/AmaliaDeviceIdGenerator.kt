package nl.garnolin.mcdpg.amalia.common.data.deviceid

import java.util.UUID

/**
 * This class generates a random id, using UUID, for the Amalia SDK.
 * Example: 534f97cc-a3ca-4c23-b656-592c11556de7
 */
internal class AmaliaDeviceIdGenerator {

    /**
     * Each call returns a fresh random id; persistence is left to AmaliaDeviceIdProvider.
     */
    fun generateNewDeviceId(): String = UUID.randomUUID().toString()
}
