/*
 * Declares the networking objects the SDK shares: a response parser, the HTTP and TMS clients, the
 * TMS service and the IO coroutine context. It also holds a global instance slot that Dependencies
 * fills.
 */
package com.pellatix.temptationsdk.di

import kotlin.coroutines.CoroutineContext

import com.pellatix.temptationsdk.data.network.HttpClient
import com.pellatix.temptationsdk.data.network.TmsClient
import com.pellatix.temptationsdk.data.network.TmsService
import com.pellatix.temptationsdk.data.parser.PayWallParser

internal interface NetworkDependencies {
    val parser: PayWallParser
    val httpClient: HttpClient
    val tmsClient: TmsClient
    val tmsService: TmsService
    val scopeIO: CoroutineContext

    companion object {
        /**
         * Reading this before installation throws UninitializedPropertyAccessException.
         */
        lateinit var instance: NetworkDependencies
    }
}
