/*
 * Serialises custom variable parameters with a tracking SDK captured once at construction.
 */
package be.pellatix.tracking

import sdk.TrackingSDK
import com.google.android.gms.tagmanager.CustomVariableProvider
import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler

@Keep
public open class SerialisedContextEventsTransmitter @JvmOverloads public constructor(
    private val sdk: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomVariableProvider {
    public override fun getValue(parameters: Map<String, Any?>): String {
        // If the SDK is absent or serialise returns null, the result is an empty string.
        return sdk?.serialise(parameters) ?: ""
    }
}
