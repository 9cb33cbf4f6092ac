/*
 * Declares the core objects the SDK shares: Moshi, the Application, SharedPrefs, and the IO and UI
 * coroutine contexts. It also holds a global instance slot that installDependencies sets before
 * the network module reads it.
 */
package com.pellatix.temptationsdk.di

import kotlin.coroutines.CoroutineContext

import android.app.Application

import com.pellatix.temptationsdk.data.SharedPrefs
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope

internal interface TemptationDependencies {
    val moshi: Moshi
    val context: Application
    val sharedPrefs: SharedPrefs
    val scopeIO: CoroutineContext
    val scopeUI: CoroutineScope

    companion object {
        /**
         * Reading this before installDependencies runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: TemptationDependencies
    }
}
