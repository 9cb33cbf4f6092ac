package app.startup

import android.content.Context

/**
 * One step of a startup run (ApplicationStartup, ComponentStartup); steps run one after another.
 */
interface StartupTask {
    suspend fun run(context: Context)
}
