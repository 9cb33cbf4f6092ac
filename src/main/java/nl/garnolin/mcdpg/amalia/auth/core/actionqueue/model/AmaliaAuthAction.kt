/*
 * Parcelable actions for an action queue; StartIntent pairs an intent with whether to start it as
 * an activity or a service.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface AmaliaAuthAction : Parcelable {

    @Parcelize
    data class StartIntent(val type: Type, val intent: Intent) : AmaliaAuthAction {
        enum class Type {
            Service, Activity
        }
    }
}
