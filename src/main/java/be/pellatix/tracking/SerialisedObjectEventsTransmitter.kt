/*
 * Converts the whole parameter map with toJsonElement and returns its string form as the custom
 * variable value.
 */
package be.pellatix.tracking

import com.google.android.gms.tagmanager.CustomVariableProvider
import app.device.toJsonElement
import androidx.annotation.Keep

@Keep
public open class SerialisedObjectEventsTransmitter : CustomVariableProvider {
    public override fun getValue(data: Map<String, Any?>): String {
        return data.toJsonElement().toString()
    }
}
