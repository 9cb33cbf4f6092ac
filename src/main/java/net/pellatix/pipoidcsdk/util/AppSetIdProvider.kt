/*
 * Wraps the Play services App Set client for one context.
 */
package net.pellatix.pipoidcsdk.util

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task

/**
 * Gives the App Set ID of this app, looked up by Play services.
 */
class AppSetIdProvider(private val context: Context) {
    /**
     * Returns a Task that completes later; callers attach listeners to read the id.
     */
    fun getTask(): Task<AppSetIdInfo> = AppSet.getClient(context).appSetIdInfo
}
