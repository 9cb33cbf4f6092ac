/*
 * Declares one suspend action that startup runs with a context.
 */
package app.startup

import android.content.Context

/**
 * One step of the startup run by ApplicationStartup; steps run one after another.
 */
interface StartupTask {
    suspend fun run(context: Context)
}
