/*
 * Forwards the parameters of a fired Tag Manager tag to comScore as a view event.
 */
package com.pritefen.analytics

import com.google.android.gms.tagmanager.CustomTagProvider
import androidx.annotation.Keep
import com.comscore.Analytics

@Keep
class ComscoreEventTransmitter : CustomTagProvider {

    override fun execute(events: Map<String?, Any?>) {
        // Null values become empty strings.
        val map = events.mapValues {(it.value?.toString() ?: "")}
        Analytics.notifyViewEvent(map)
    }
}
