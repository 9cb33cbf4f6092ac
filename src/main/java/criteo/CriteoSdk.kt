/*
 * Starts Criteo with one banner ad unit for each size of each ad unit id; CriteoSdkWrapper later
 * asks bids for these units.
 */
package criteo

import ads.device.AdSize2
import android.app.Application
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit

/** The ads SDK's way into the Criteo SDK: starts it with the header-bidding warm-up ad units. */
internal object CriteoSdk {
    fun initialize(application: Application, publisherId: String, adUnits: Map<String, List<AdSize2>>) {
        Criteo.Builder(application, publisherId)
            .adUnits(adUnits.flatMap { (id, sizes) -> sizes.map { BannerAdUnit(id, AdSize(it.width, it.height)) } })
            .init()
    }
}
