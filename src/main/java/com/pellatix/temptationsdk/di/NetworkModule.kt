/*
 * Builds the networking objects from its Args. The HTTP client, TMS client and TMS service are
 * each created lazily, once per module, and each one wraps the one before it. The parser is built
 * from Moshi obtained through TemptationModule. SingletonHolder supplies getInstance and
 * cleanInstance.
 */
package com.pellatix.temptationsdk.di

import kotlin.coroutines.CoroutineContext

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.network.HttpClient
import com.pellatix.temptationsdk.data.network.TmsClientImpl
import com.pellatix.temptationsdk.data.network.TmsServiceImpl
import com.pellatix.temptationsdk.data.parser.PayWallParser

import kotlinx.coroutines.Dispatchers

internal class NetworkModule(
    private val args: Args
) : NetworkDependencies {

    override val httpClient: HttpClient by lazy {
        // The bundle's apiBaseUrl is passed to the client in its string form.
        HttpClient(args.temptationInitBundle.apiBaseUrl.toString())
    }

    override val tmsClient: TmsClientImpl by lazy {
        // The first read of tmsClient also creates httpClient and a new parser.
        TmsClientImpl(httpClient, parser)
    }

    override val tmsService: TmsServiceImpl by lazy {
        TmsServiceImpl(tmsClient, args.scopeIO)
    }

    /**
     * This is a getter, not a lazy value, so each read creates a new PayWallParser. Its Moshi
     * comes from TemptationModule.getInstance called with default Args.
     */
    override val parser: PayWallParser
        get() = PayWallParser(
            TemptationModule.getInstance(TemptationModule.Args())
                .moshi
        )

    override val scopeIO: CoroutineContext
        get() = args.scopeIO

    class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(
            null,
            "",
            ""
        ),
        val isTesting: Boolean = false,
        val scopeIO: CoroutineContext = Dispatchers.IO
    )

    companion object : SingletonHolder<NetworkModule, Args>(::NetworkModule)
}
