package net.pellatix.pipoidcsdk

/**
 * A function that verifies if the user needs to be warned before logging out
 */
suspend fun PipOidc.needToShowPreLogoutWarnResult(): Boolean {
    // Returns the result of needToShowPreLogoutWarn unchanged.
    return needToShowPreLogoutWarn()
}
