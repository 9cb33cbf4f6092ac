/*
 * Declares one suspend setup call that receives the app context.
 */
package app.startup

import android.content.Context

/**
 * A library set up at start (remote config, Fresco), run by ComponentStartup.
 */
interface StartupStep {
    suspend fun initialize(context: Context)
}
