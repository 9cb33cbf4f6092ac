/*
 * Supplies the core objects from its Args. SharedPrefs and the Application are taken from the init
 * bundle once, lazily. Moshi is rebuilt on each read with the position, template and tracking
 * adapters registered. The IO context depends on isTesting, so tests can run background work
 * inside their UI scope.
 */
package com.pellatix.temptationsdk.di

import kotlin.coroutines.CoroutineContext

import android.app.Application

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.SharedPrefs
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.viewEngine.base.PositionJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TemplateJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TrackingJsonAdapter
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class TemptationModule(private val args: Args) : TemptationDependencies {

    override val sharedPrefs: SharedPrefs by lazy {
        // Created on first access from the bundle's context.
        SharedPrefs(args.temptationInitBundle.context)
    }

    override val context: Application by lazy {
        args.temptationInitBundle.context
    }

    /**
     * Because this is a getter, every read builds a new Moshi with all three adapters. Keep the
     * result if one shared instance is wanted.
     */
    override val moshi: Moshi
        get() = Moshi.Builder()
            .add(PositionJsonAdapter())
            .add(TemplateJsonAdapter())
            .add(TrackingJsonAdapter())
            .build()

    override val scopeIO: CoroutineContext
        get() {
            // For example, with isTesting true, IO work runs on the UI scope's context. With
            // isTesting false, it runs on args.scopeIO, which is Dispatchers.IO by default.
            return if (args.isTesting) {
                args.scopeUI.coroutineContext
            } else {
                args.scopeIO
            }
        }

    override val scopeUI: CoroutineScope
        get() = args.scopeUI

    /**
     * Every field has a default, so NetworkModule can call getInstance with a bare Args().
     */
    class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(
            null,
            "",
            ""
        ),
        val isTesting: Boolean = false,
        val scopeUI: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
        val scopeIO: CoroutineContext = Dispatchers.IO
    )

    companion object : SingletonHolder<TemptationModule, Args>(::TemptationModule)
}
