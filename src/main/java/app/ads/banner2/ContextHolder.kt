/*
 * Wraps an Android Context to satisfy the ContextProvider interface.
 */
package app.ads.banner2

import ads.device.ContextProvider
import android.content.Context

class ContextHolder(
    private val context: Context,
) : ContextProvider
