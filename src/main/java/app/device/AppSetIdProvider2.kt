/*
 * Starts an App Set ID lookup once, at construction, and caches the identifier and scope from the
 * success callback. getAppSetId only reads that cached identifier.
 */
package app.device

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo

class AppSetIdProvider2(context: Context) {

    private var appSetId: String? = null
    private var appSetScope: Int? = null

    init {
        val client = AppSet.getClient(context)
        // Filled in asynchronously; getAppSetId() returns null until the lookup succeeds.
        client.appSetIdInfo.addOnSuccessListener { info: AppSetIdInfo ->
            appSetId = info.id
            appSetScope = info.scope
        }
    }

    fun getAppSetId(): String? = appSetId
}
