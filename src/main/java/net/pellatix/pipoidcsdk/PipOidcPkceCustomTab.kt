package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.model.PkceData

/**
 * PKCE data for the Custom Tab login flow, created on first use.
 */
internal fun PipOidc.createPkceCustomTab() = PkceData()
