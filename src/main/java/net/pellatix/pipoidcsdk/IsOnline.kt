/*
 * Reports whether the device's active network offers internet access, returning false whenever any
 * step of the lookup yields nothing.
 */
package net.pellatix.pipoidcsdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network of the device reaches the internet; false without a context.
 */
fun isOnline(context: Context?): Boolean {
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    // Asks for NET_CAPABILITY_INTERNET only; NET_CAPABILITY_VALIDATED is not checked.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
