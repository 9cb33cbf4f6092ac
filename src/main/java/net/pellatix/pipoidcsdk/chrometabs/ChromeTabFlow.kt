/*
 * Prepares a Custom Tabs login for a URL and reports it as a cold Flow. Collecting the flow binds
 * to a Custom Tabs service. Once connected, it creates a session whose callback emits navigation
 * events, and it emits an intent that carries the URL and colours. The collector must launch that
 * intent itself. Cancelling collection unbinds the service.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

import androidx.core.content.ContextCompat

import java.net.URL

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class ChromeTabFlow(
    private val context: Context,
    private val loginUrl: URL,
    @ColorRes private val colorRes: Int
) {
    /**
     * Emits one ChromeTabIntent after a session is created and one Event per navigation callback;
     * trySend never suspends, so a value is dropped if the buffer is full.
     */
    fun customTabsSessionFlow(): Flow<ChromeTabResult> = callbackFlow {
        val chromeTabsCallback = object : CustomTabsCallback() {
            // Reports whether the tab has been shown
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                super.onNavigationEvent(navigationEvent, extras)
                trySend(
                    ChromeTabResult.Event(
                        when (navigationEvent) {
                            // Only TAB_SHOWN is mapped, and any other navigation event becomes
                            // IGNORED, so collectors still get one Event per callback.
                            TAB_SHOWN -> ChromeTabResult.ChromeTabState.TAB_SHOWN
                            else -> ChromeTabResult.ChromeTabState.IGNORED
                        }
                    )
                )
            }
        }

        val connection = object : CustomTabsServiceConnection() {
            override fun onServiceDisconnected(name: ComponentName?) {
            }

            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // Tying the session to the callback above routes navigation events of the launched
                // tab into this flow.
                val session = client.newSession(chromeTabsCallback)
                client.warmup(0)

                val customTabsIntent = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, colorRes))
                    .setNavigationBarColor(ContextCompat.getColor(context, colorRes))
                    .build()

                val intent = CustomTabsIntent.Builder(session)
                    .setShowTitle(true)
                    .setDefaultColorSchemeParams(customTabsIntent)
                    .setShareState(2)
                    .build()
                    .intent

                intent.data = Uri.parse(loginUrl.toURI().toString())

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // If newSession returned null, no intent is emitted and the collector sees nothing
                // from this connection.
                if (session != null) {
                    trySend(
                        ChromeTabResult.ChromeTabIntent(
                            intent = intent
                        )
                    )
                }
            }
        }

        // The !! makes the flow fail with an exception when no Custom Tabs provider package is
        // found.
        CustomTabsClient.bindCustomTabsService(context, CustomTabsClient.getPackageName(context, null)!!, connection)

        // Holds the flow open until the collector cancels, then unbinds the connection.
        awaitClose {
            context.unbindService(connection)
        }
    }
}
