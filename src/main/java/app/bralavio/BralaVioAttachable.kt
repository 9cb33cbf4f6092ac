/*
 * An injection hook: attachTo sets up the given activity's dependencies.
 */
package app.bralavio

import com.pritefen.bralavio.BralaVioActivity

/** The activity component's injector for the report news screen. */
interface BralaVioAttachable {
    fun attachTo(activity: BralaVioActivity)
}
