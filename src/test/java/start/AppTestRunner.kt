/*
 * Makes each Robolectric test run the app as in a fresh process, though one sandbox runs many
 * tests. Before the test's application exists, the runner clears per-process singletons by
 * reflection on the sandbox's classes and turns on content provider installation. These are the
 * database, dynamic config, Remote Config, the media SDK, AppCompat, media sessions and the
 * process lifecycle. After Robolectric's own setup it reposts lost Compose dispatches and starts
 * the test servers. It then creates the application, attaches the process lifecycle if needed and
 * sets the process name. The helper objects are invoked through the sandbox class loader, so they
 * change the same classes the app uses.
 */
package start

import android.content.Context
import android.os.Handler
import android.view.Choreographer
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.session.MediaSession
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.DynamicConfigUtils
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs a test on the program as Android starts it: the stand-in servers are up and registered before
 * the application is created, and the manifest's content providers (androidx.startup's
 * InitializationProvider) are created before Application.onCreate. Robolectric creates the application
 * only when asked for it (`lazyApplication=ON` in robolectric.properties), so the stand-ins start first.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Runs once per runner, so once per test class; both settings are JVM-wide and stay for later
     * classes.
     */
    init {
        // A bind to one of the app's own services (the media SDK's audio MediaLibraryService) creates
        // the real service and hands its binder to the client, as Android does.
        System.setProperty("robolectric.bindRealServices", "true")
        // Android gives each process a default uncaught-exception handler, which Crashlytics' own handler
        // hands the exception on to; with none (a plain JVM) Crashlytics ends the JVM (System.exit).
        // This one prints the exception as the JVM does without a handler.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Set only when no default handler exists, so a handler already in place is kept.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here. Everything the application's creation reads is reset before
     * super.beforeTest. Since Robolectric creates the application lazily, it comes into being only
     * at getApplication near the end, after the servers are running.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        resetMediaSdk(sandbox)
        // The app's database (one per process) is made afresh for each test's application, as in a new process.
        sandbox.bootstrappedClass<Any>(AppDatabase::class.java).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So is the dynamic config, which the startup tasks load.
        sandbox.bootstrappedClass<Any>(DynamicConfigUtils::class.java).getDeclaredField("configMap").apply { isAccessible = true }.set(null, null)
        // Remote Config keeps the values it activated in the app's files, which each test's application
        // has new: what the last one fetched and activated is gone.
        val remoteConfig = sandbox.bootstrappedClass<Any>(FirebaseRemoteConfig::class.java)
        (remoteConfig.getDeclaredField("activated").apply { isAccessible = true }
            .get(remoteConfig.getMethod("getInstance").invoke(null)) as MutableMap<*, *>).clear()
        // Puts the lazy singletons listed in ProcessLazies back to unmade, so this application
        // makes its own on first use.
        sandbox.bootstrappedClass<Any>(ProcessLazies::class.java).getMethod("reset").invoke(null)
        // AppCompat keeps the delegates of the activities not yet destroyed in one set per process, and a change of
        // the night mode makes each one's activity again: the last tests' activities went with their process.
        (sandbox.bootstrappedClass<Any>(AppCompatDelegate::class.java).getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Cancels whatever the last application left running in the process lifecycle's scope.
        sandbox.bootstrappedClass<Any>(ProcessScope::class.java).getMethod("end").invoke(null)
        val lifecycle = sandbox.bootstrappedClass<Any>(ProcessLifecycle::class.java)
        // reset reports whether some earlier application had the lifecycle attached; the answer
        // decides the attach after the application is created.
        val attachedBefore = lifecycle.getMethod("reset").invoke(null) as Boolean
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is found on the environment's own class, which lives in the sandbox's class
        // loader.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Robolectric's own per-test setup; the application itself still waits for getApplication
        // below.
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Runs after Robolectric's setup, so the reposted dispatch lands on the looper this test
        // runs.
        sandbox.bootstrappedClass<Any>(ComposeMainDispatcher::class.java).getMethod("repostLost").invoke(null)
        // Loaded through the sandbox, so the tests and the app see the same registrations.
        sandbox.bootstrappedClass<Any>(stubs.StandIns::class.java).getMethod("startAll").invoke(null)
        // The first request for the application creates it now, with the servers already up and
        // content providers installed.
        val app = sandbox.bootstrappedClass<Any>(RuntimeEnvironment::class.java).getMethod("getApplication").invoke(null)
        // Only when an earlier application had it attached: in a process's first test, the startup
        // provider attaches it during the application's creation.
        if (attachedBefore) lifecycle.getMethod("attach", Any::class.java).invoke(null, app)
        // Android names an app's default process after its package; Robolectric leaves the name empty, and
        // WorkManager's scheduler then takes the app for a secondary process and runs none of its work, for good.
        val info = app.javaClass.getMethod("getApplicationInfo").invoke(app)
        info.javaClass.getField("processName").set(info, app.javaClass.getMethod("getPackageName").invoke(app))
    }

    /**
     * The media SDK installs once per process into singletons (its install flag, module registry and
     * Koin), which here outlive the test's application, since one sandbox runs many tests: they are
     * emptied, as when a process ends, so each test's application installs the SDK afresh.
     */
    private fun resetMediaSdk(sandbox: Sandbox) {
        val sdk = sandbox.bootstrappedClass<Any>(AmaliaSdk::class.java)
        // With the flag cleared, the next install is treated as the first and does not throw
        // AmaliaInstallationException.
        sdk.getDeclaredField("installed").apply { isAccessible = true }.setBoolean(null, false)
        // The registry object itself stays; only its module map is emptied.
        val registry = sdk.getDeclaredField("moduleRegistry").apply { isAccessible = true }.get(null)
        (registry.javaClass.getDeclaredField("modules").apply { isAccessible = true }.get(registry) as MutableMap<*, *>).clear()
        // So are the process lifecycle's observers (the SDK's tracking observer the install adds).
        val owner = sandbox.bootstrappedClass<Any>(ProcessLifecycleOwner::class.java).getMethod("get").invoke(null)
        val lifecycle = owner.javaClass.getMethod("getLifecycle").invoke(owner)
        // A new empty instance of the field's own type replaces observerMap, dropping every
        // observer without notifying any of them.
        lifecycle.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }
            .let { it.set(lifecycle, it.type.getDeclaredConstructor().newInstance()) }
        // When the Koin holder is null, the SDK was never installed in this sandbox, and the rest
        // is skipped, the media session map included.
        val koin = sandbox.bootstrappedClass<Any>(AmaliaKoinContext::class.java).getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) ?: return
        val application = koin.javaClass.getDeclaredField("koinApplication").apply { isAccessible = true }
        // close() stops the last Koin application; the holder is then left empty, as before a
        // first install.
        application.get(koin)?.let { it.javaClass.getMethod("close").invoke(it) }
        application.set(koin, null)
        // So is the audio service's media session, whose id the service of the next application reuses.
        (sandbox.bootstrappedClass<Any>(MediaSession::class.java).getDeclaredField("SESSION_ID_TO_SESSION_MAP")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}

/**
 * Made once per process, on first use: the media SDK's audio player coordinator (MCDPGAudioPlayerCoordinator),
 * from the SDK's Koin of that time, and the feeds' section recommendations interactor
 * (recommendation/SectionRecommendation.kt), which keeps the recommendations of each section. Here one process
 * runs the applications of many tests: the next application's players would still come from the last one's
 * coordinator (through that one's media controller, into the last application's audio service), and its feeds
 * would show the recommendations the last one fetched. Each is made again, as in a new process.
 */
object ProcessLazies {
    /**
     * Pairs of the class holding a top-level lazy property and the name of that property's
     * delegate field.
     */
    private val lazies = listOf(
        "nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinatorKt" to "MCDPGAudioPlayerCoordinator\$delegate",
        "recommendation.SectionRecommendationKt" to "interactor\$delegate",
    )
    /**
     * Each lazy's initializer, kept by owner class name when first seen unused, because the lazy
     * no longer holds it once it has made its value. Being an object in the sandbox, this map
     * outlives each test.
     */
    private val initializers = HashMap<String, Any?>()

    @JvmStatic
    fun reset() = lazies.forEach { (owner, name) ->
        val lazy = Class.forName(owner).getDeclaredField(name).apply { isAccessible = true }.get(null) as Lazy<*>
        fun field(name: String) = lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }
        // Its own initializer, kept from before its first use.
        if (!lazy.isInitialized()) return@forEach run { initializers[owner] = field("initializer").get(lazy) }
        // Made before any test of this runner kept its initializer (a plain Robolectric test started the app).
        val initializer = initializers[owner] ?: return@forEach
        // Restoring the kept initializer and the UNINITIALIZED_VALUE marker makes the next access
        // run the initializer again. A test that never touched the coordinator leaves it unmade,
        // and reset only records its initializer.
        field("initializer").set(lazy, initializer)
        field("_value").set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }
}

/**
 * Compose's main-thread dispatcher is made once per process, but Robolectric empties the main looper
 * after each test: a dispatch the dispatcher had posted then is lost while it still counts as posted,
 * so no later Compose work on the main thread (recomposition on new state) would run. It is posted again.
 */
object ComposeMainDispatcher {
    @JvmStatic
    fun repostLost() {
        // The process-wide AndroidUiDispatcher.Main, reached through its lazy delegate field.
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        // If Main was never made, nothing could have been posted, so there is nothing to repost.
        if (!main.isInitialized()) return
        // Main is a coroutine context; its ContinuationInterceptor element is the dispatcher
        // itself.
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        // Each flag means a dispatch was posted and has not run. That is a trampoline on the
        // handler or a frame callback on the choreographer, and one callback object serves both.
        if (field("scheduledTrampolineDispatch") == true) (field("handler") as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch") == true) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }
}

/**
 * The process lifecycle's coroutine scope lasts as long as the process, and here one process runs the
 * applications of many tests: what the last one left running in it (its login-event collector, which
 * would take the next application's events) is cancelled, as when its process ended.
 */
object ProcessScope {
    @JvmStatic
    fun end() {
        // as? skips the cancel when the lifecycle never made a scope.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        (lifecycle.internalScopeRef.get() as? CoroutineScope)?.cancel()
        // An empty reference lets the lifecycle's coroutineScope make a new scope on its next use.
        lifecycle.internalScopeRef = androidx.lifecycle.AtomicReference(null)
    }
}

/**
 * The process lifecycle (ProcessLifecycleOwner) follows the activities of the process's one application, to
 * which androidx.startup attaches it once per process: here only the first test's application, so the
 * activities of later tests went uncounted and each later test found the process in the state the first one
 * left (in the background, say, and never started again). It is put back as a new process has it (created,
 * no activity started) and attached to the test's application, as the startup provider does.
 */
object ProcessLifecycle {
    /**
     * A getter, so the ProcessLifecycleOwner singleton is read on each use.
     */
    private val owner get() = ProcessLifecycleOwner.get()

    private fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

    /** Before the application is made; tells whether an earlier application had the lifecycle attached. */
    @JvmStatic
    fun reset(): Boolean {
        // The handler is set on attach, so null means no application has attached the owner yet;
        // then nothing is changed and false is returned.
        if (field("handler").get(owner) == null) return false
        // No started or resumed activity, with pause and stop marked as already sent, is how a new
        // process's owner starts out. The first activity start then moves it to STARTED again.
        field("startedCounter").setInt(owner, 0)
        field("resumedCounter").setInt(owner, 0)
        field("pauseSent").setBoolean(owner, true)
        field("stopSent").setBoolean(owner, true)
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // True: the lifecycle was attached before and is now back in CREATED.
        return true
    }

    @JvmStatic
    fun attach(application: Any) {
        // attach is internal to lifecycle-process, so its JVM name carries the module suffix and
        // it is found by that name.
        ProcessLifecycleOwner::class.java.getMethod("attach\$lifecycle_process", Context::class.java).invoke(owner, application)
    }
}
