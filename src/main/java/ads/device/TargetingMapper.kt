/*
 * Turns device facts from DeviceInfo into a targeting map, gated by the consent checker. The
 * mappings argument maps each TargetingKey value to the output key name, and only keys present
 * there are emitted. Device and advertising identifiers need device-targeting consent, and device
 * properties such as model or carrier need device-properties consent. Make, platform and the
 * targeted flag are emitted whenever they are mapped.
 */
package ads.device

import android.content.Context
import app.consent2.AdConsentChecker

class TargetingMapper(
    private val consentsManager: AdConsentChecker,
    private val device: DeviceInfo = DeviceInfo()
) {

    fun buildTargetingParams(context: Context, mappings: Map<String, String>): Map<String, String> =
        buildMap<String, String> {
            // DEVICE_ID and UDID both receive the Android ID, each only when it is mapped and
            // consent is given.
            mappings[TargetingKey.DEVICE_ID.value]?.let {
                if (consentsManager.canUseDeviceTargeting())
                    put(it, device.getAndroidId(context))
            }
            mappings[TargetingKey.UDID.value]?.let {
                if (consentsManager.canUseDeviceTargeting())
                    put(it, device.getAndroidId(context))
            }
            // Read before any consent check; the token reaches the output only through the IFA
            // entry below.
            val ifaToken = device.getAdvertisingId(context)
            // Both conditions must hold: with consent given but tracking limited, IFA_AVAILABLE
            // gets "0".
            val ifaIsAvailable = consentsManager.canUseDeviceTargeting() && !device.isLimitAdTrackingEnabled(context)
            mappings[TargetingKey.IFA_AVAILABLE.value]?.let {
                put(it, if (ifaIsAvailable) "1" else "0")
            }
            mappings[TargetingKey.IFA.value]?.let {
                // Emits the literal string null when the id is unavailable. For example, mappings
                // {ifa: adid} with consent, no tracking limit and token abc give {adid: abc}.
                put(it, if (ifaIsAvailable && ifaToken.isNotEmpty()) ifaToken else "null")
            }
            mappings[TargetingKey.TARGETED.value]?.let {
                // The boolean is written as true or false.
                put(it, consentsManager.allowTargetedAds().toString())
            }
            mappings[TargetingKey.MAKE.value]?.let {
                put(it, device.manufacturer)
            }
            mappings[TargetingKey.OPERATING_SYSTEM.value]?.let {
                put(it, device.platform)
            }
            // Without this consent none of the five entries below appear, even when they are
            // mapped.
            if (consentsManager.canUseDeviceProperties()) {
                mappings[TargetingKey.OPERATING_SYSTEM_VERSION.value]?.let {
                    put(it, device.osVersion)
                }
                mappings[TargetingKey.MODEL.value]?.let {
                    put(it, device.model)
                }
                mappings[TargetingKey.DENSITY.value]?.let {
                    put(it, device.getDensity(context))
                }
                mappings[TargetingKey.CONNECTION_TYPE.value]?.let {
                    put(it, device.getConnectionType(context))
                }
                mappings[TargetingKey.CARRIER.value]?.let {
                    put(it, device.getCarrier(context))
                }
            }
        }

    /**
     * Each value is a lookup key expected in the mappings map.
     */
    enum class TargetingKey(val value: String) {
        CARRIER("carrier"),
        CONNECTION_TYPE("connection_type"),
        MAKE("make"),
        MODEL("model"),
        OPERATING_SYSTEM("operating_system"),
        OPERATING_SYSTEM_VERSION("operating_system_version"),
        DEVICE_ID("device_id"),
        UDID("udid"),
        DENSITY("density"),
        IFA("ifa"),
        IFA_AVAILABLE("ifa_available"),
        TARGETED("targeted")
    }

    companion object {
        /**
         * Uses a default DeviceInfo, so each new mapper starts with empty advertising caches.
         */
        fun create(consentsManager: AdConsentChecker): TargetingMapper {
            return TargetingMapper(consentsManager)
        }
    }
}
