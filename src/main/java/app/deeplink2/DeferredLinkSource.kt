/*
 * Turns the SDK's one-shot deferred app link lookup into a Flow of target URIs. Each collection
 * checks marketing consent and starts one fetch, and the fetch callback forwards any non-null
 * target URI into the flow.
 */
package app.deeplink2

import android.app.Activity
import android.net.Uri
import app.privacy.ConsentPurpose
import app.privacy.PrivacyGateManager
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class DeferredLinkSource {
    fun observeDeferredLinks(activity: Activity): Flow<Uri> = callbackFlow {
        // Deferred app links are only fetched with marketing consent.
        if (PrivacyGateManager.hasPurposeConsent(ConsentPurpose.MARKETING)) {
            AppLinkData.fetchDeferredAppLinkData(activity) { deferredAppLinkData ->
                emitTargetUri(deferredAppLinkData)
            }
        }

        // Holds the flow open until the collector cancels, because callbackFlow fails if its block
        // returns without this. Without consent the flow stays open and emits nothing.
        awaitClose { }
    }

    private fun ProducerScope<Uri>.emitTargetUri(deferredAppLinkData: AppLinkData?) {
        // Null link data or a null target URI ends the callback without sending anything.
        val targetUri = deferredAppLinkData?.targetUri ?: return
        if (!isClosedForSend) {
            trySend(targetUri)
        }
    }
}
