/*
 * Exposes the device make, model and SDK level, read from Build on every access.
 */
package ads.device

import android.os.Build

class BuildInfo {

    val manufacturer: String get() = Build.MANUFACTURER

    val model: String get() = Build.MODEL

    /**
     * Gives the API level as digits: level 34 becomes "34".
     */
    val osVersion: String get() = Build.VERSION.SDK_INT.toString()
}
