/*
 * Builds a GameWebPageMonitor with two web view verifiers, one for local storage and one for
 * screenshots, plus debug storage and main and IO dispatchers from Koin. The screenshot verifier
 * and the monitor resolve dispatchers under the same two qualifiers. The bitmap logger is read
 * from the AmaliaGamePlayerModule instance in the scope.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GameWebPageMonitorFactory : (Scope, ParametersHolder) -> GameWebPageMonitor {

    /**
     * Each invoke creates new verifier instances. debugRepository and debugDataConverter use an
     * explicit null qualifier, which means their default unqualified definitions.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameWebPageMonitor {
        val localStorageVerifier = LocalStorageVerifier()
        // setOf keeps insertion order, so the local storage verifier comes before the screenshot
        // verifier when the set is iterated.
        return GameWebPageMonitor(

            webViewVerifiers = setOf<WebViewVerifier>(
                localStorageVerifier,
                ScreenshotVerifier(
                    scope.get<AmaliaGamePlayerModule>().debugBitmapLogger,
                    mainDispatcher = scope.get(
                        qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher
                    ),
                    ioDispatcher = scope.get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
                )
            ),
            debugRepository = scope.get(qualifier = null),
            debugDataConverter = scope.get(qualifier = null),
            ioDispatcher = scope.get(
                qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher
            ),
            mainDispatcher = scope.get(
                qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher
            )
        )
    }
}
