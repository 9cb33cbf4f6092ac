/*
 * Contract for reading user ids and setting external ids, both string maps.
 */
package be.pellatix.advertising.userprofile.base

import android.content.Context

interface IdManager {

    fun getUserIds(): Map<String, String>

    fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context)
}
