package be.pellatix.tracking

import com.google.android.gms.tagmanager.CustomVariableProvider
import app.device.toJsonElement
import androidx.annotation.Keep

/**
 * Maps the values of the data, ordered by their sorted keys, to a serialised array.
 * */
@Keep
public open class SerialisedArrayEventsTransmitter : CustomVariableProvider {
    public override fun getValue(data: Map<String, Any?>): String {
        val value: MutableList<Any?> = mutableListOf()
        // Values are ordered by sorted key so the output doesn't depend on map iteration order,
        // e.g. {b=2, a=1} gives [1,2].
        for (key in data.keys.sorted()) {
            value.add(data[key].toJsonElement())
        }
        return value.toJsonElement().toString()
    }
}
