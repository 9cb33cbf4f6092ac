/*
 * A failure tagged with an SdkErrorType; its message is response.toString().
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType

class HttpException(val sdkErrorType: SdkErrorType, val response: Any?) : Exception(response.toString())
