/*
 * Wraps DeviceContext.toMap() in a Snowplow self-describing context using the configured
 * trackingSdk schema.
 */
package tracking

import app.tracking.DeviceContext

import be.pellatix.tracking.config.TrackingConfig

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

object DeviceContextBuilder {
    fun buildDeviceContext(deviceContext: DeviceContext, snowplowConfig: TrackingConfig.Snowplow) =
        SelfDescribingJson(snowplowConfig.schema.trackingSdk, deviceContext.toMap())
}
