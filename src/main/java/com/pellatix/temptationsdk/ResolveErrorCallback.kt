/*
 * Callback that takes an exception and reports it to the resolve delegate as a library error.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal class ResolveErrorCallback(
    private val resolveDelegate: ResolveDelegate,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        resolveDelegate.error(SdkErrorType.LIBRARY_ERROR, error)
    }
}
