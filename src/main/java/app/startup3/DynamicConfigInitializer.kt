/*
 * Startup task that loads dynamic configuration through DynamicConfigUtils. It uses a
 * ConfigRepository unless another ConfigLoader is given, and it never reads the context.
 */
package app.startup3

import android.content.Context
import app.startup.StartupTask
import com.pritefen.dynamicconfig.ConfigLoader
import com.pritefen.dynamicconfig.ConfigRepository
import com.pritefen.dynamicconfig.DynamicConfigUtils

class DynamicConfigInitializer(
    private val dynamicConfigLoader: ConfigLoader = ConfigRepository()
): StartupTask {
    override suspend fun run(context: Context) {
        DynamicConfigUtils.loadConfig(dynamicConfigLoader)
    }
}
