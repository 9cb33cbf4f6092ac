package start

import java.lang.reflect.Method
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
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Loaded through the sandbox, so the tests and the app see the same registrations.
        sandbox.bootstrappedClass<Any>(stubs.StandIns::class.java).getMethod("startAll").invoke(null)
        sandbox.bootstrappedClass<Any>(RuntimeEnvironment::class.java).getMethod("getApplication").invoke(null)
    }
}
