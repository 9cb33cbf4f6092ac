/*
 * Plugs crash reporting into the Amalia module system by contributing the monitoring Koin
 * definitions and, once installation completes, resolving AmaliaCrashlytics from the root scope to
 * write its default custom keys. The FirebaseCrashlytics instance is supplied through a function,
 * so whenever that function returns null, reporting becomes a no-op.
 */
package nl.garnolin.mcdpg.amalia.monitoring

import kotlin.reflect.KClass

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.di.monitoringModules

public class AmaliaMonitoringModule(
    val crashlytics: () -> FirebaseCrashlytics?,
) : AmaliaModule {

    @OptIn(KoinInternalApi::class)
    override fun onInstallationCompleted() {
        // Must run after Koin holds the monitoringModules definitions, because AmaliaCrashlytics
        // is resolved here from the root scope.
        AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .scopeRegistry.rootScope
            .get<AmaliaCrashlytics>().setup()
    }

    override fun provideKoinModules(): List<Module> = monitoringModules

    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<KClass<*>> = emptySet()
}
