/*
 * Creates the Play services App Set ID client for a context; DeviceInfo receives one through its
 * constructor.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient

internal class AppSetIdClientProvider {
    fun provide(context: Context): AppSetIdClient {
        return AppSet.getClient(context)
    }
}
