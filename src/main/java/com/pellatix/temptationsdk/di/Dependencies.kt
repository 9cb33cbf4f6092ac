/*
 * Wires the SDK's three module singletons from one init bundle and stores each one in the instance
 * slot of its interface, and can tear them down again. installDependencies has to fill the
 * Temptation slot first, because the network module's IO context is read back from it.
 * installTestDependencies sends both UI and IO work into a single test scope. cleanDependencies
 * asks each module holder to drop its instance.
 */
package com.pellatix.temptationsdk.di

import kotlin.coroutines.CoroutineContext

import com.pellatix.temptationsdk.data.model.TemptationInitBundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class Dependencies {
    companion object {

        /**
         * Init temptation SDK.
         */
        internal fun installDependencies(
            temptationInitBundle: TemptationInitBundle,
            isTesting: Boolean = false,
            scopeUI: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
            scopeIO: CoroutineContext = Dispatchers.IO
        ) {
            // This must run first: the NetworkModule args below read scopeIO from
            // TemptationDependencies.instance, and reading that lateinit slot before it is set
            // would throw.
            TemptationDependencies.instance = TemptationModule.getInstance(
                TemptationModule.Args(
                    temptationInitBundle,
                    isTesting = false,
                    scopeUI = scopeUI,
                    scopeIO = scopeIO
                )
            )
            // The IO context comes from the Temptation module, so network work runs on the same
            // context that module exposes.
            NetworkDependencies.instance = NetworkModule.getInstance(
                NetworkModule.Args(
                    temptationInitBundle,
                    isTesting = isTesting,
                    scopeIO = TemptationDependencies.instance.scopeIO
                )
            )
            ViewEngineDependencies.instance = ViewEngineModule.getInstance(
                ViewEngineModule.Args(
                    temptationInitBundle,
                    isTesting = isTesting
                )
            )
        }

        /**
         * Init temptation SDK for tests.
         */
        internal fun installTestDependencies(
            temptationInitBundle: TemptationInitBundle = TemptationInitBundle(
                null,
                "",
                ""
            ),
            isTesting: Boolean = true,
            testCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
        ) {
            // The test scope's coroutineContext is passed as scopeIO, so IO work runs inside the
            // same scope as UI work and a test controls both.
            installDependencies(
                temptationInitBundle,
                isTesting = isTesting,
                scopeUI = testCoroutineScope,
                scopeIO = testCoroutineScope.coroutineContext
            )
        }

        /**
         * Clean all instance from memory of temptation SDK.
         */
        internal fun cleanDependencies() {
            // Clears the three module holders in the order they were installed. The interface
            // instance slots are not touched here.
            TemptationModule.cleanInstance()
            NetworkModule.cleanInstance()
            ViewEngineModule.cleanInstance()
        }
    }
}
