/*
 * Builds the Koin modules for the platform utilities and exposes them as one list. The first
 * module looks up the AmaliaUtilPlatformModule from the AmaliaModuleRegistry. The second wires
 * helper classes, mostly as factories, so each injection gets a new instance. The third binds the
 * process lifecycle owner and the main looper under qualifiers.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.PlatformLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // Being a single, the registry lookup runs once, on first request. If nothing is registered,
    // error throws an IllegalStateException at that point.
    single {
        get<AmaliaModuleRegistry>()[AmaliaUtilPlatformModule::class]
            ?: error("No module registered for ${AmaliaUtilPlatformModule::class}")
    }
}

private val miscModule: Module = module {
    factory { AmaliaAndroidDeviceSecureIdProvider(get()) }
    // HardwareInfo is the only single here, so one instance is shared by all consumers.
    single { HardwareInfo(get()) }
    factory { SystemUiVisibilityManager() }
    // The second argument must be resolved under the ioDispatcher qualifier.
    factory { AmaliaActionConfirmationDispatcher(get(), get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
    factory { ShareIntentRouter() }
    factory { BrowserIntentRouter() }
    factory { PlatformLogDataProvider(get()) }
    factory { AmaliaDefaultLogDataProvider(get()) }
}

private val systemModule: Module = module {
    // Consumers must request these with the same qualifiers to resolve them.
    single<LifecycleOwner>(qualifier = AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner) { ProcessLifecycleOwner.get() }
    single<Looper>(qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper) { Looper.getMainLooper() }
}

val utilPlatformModules = listOf(
    amaliaModule,
    miscModule,
    systemModule
)
