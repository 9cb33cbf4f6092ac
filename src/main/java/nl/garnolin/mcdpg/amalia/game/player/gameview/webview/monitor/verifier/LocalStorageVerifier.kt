/*
 * Checks a WebView's local storage in three steps: the host's DOM storage setting, a live
 * write/read/remove round trip run as JavaScript, and an estimate of the stored size compared with
 * a fixed limit. verify runs every check in turn, and each failing check adds an exception to a
 * shared list instead of stopping the run. The outcome is a LocalStorageVerifiedResult that
 * records the flags and the size, marked Success or Failure by whether that list is empty.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import java.util.Locale
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.evaluateJavascriptSuspend
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Checks if local storage is enabled, not overfull and operational.
 */
internal class LocalStorageVerifier : WebViewVerifier {

  companion object {
    /**
     * Limit in kilobytes; a measured size above it counts as a problem, and it is also reported as
     * the recommended maximum.
     */
    private const val MAX_LOCAL_STORAGE_SIZE_KB: Double = 4096.0 // 4mb
  }

  /**
   * Private so that verify's inner catches only collect failures raised by this verifier's own
   * checks.
   */
  private data class LocalStorageVerifierException(
    override val message: String
  ) : WebViewVerifierException(message)

  /**
   * Estimates the size by counting two bytes per character of every key and value. For example,
   * 2,200,000 characters give 4,400,000 bytes, or 4296.875 KB.
   */
  private suspend fun checkCurrentSizeInKilobytes(webView: WebView): Double {
    val sizeJs = """
            (function() {
                let totalSize = 0;
            
                for (let key in localStorage) {
                    let value = localStorage[key];
                    let keySize = key.length || 0;
                    let valueSize = value.length || 0;
                    let size = (keySize + valueSize) * 2; // each character is 2 bytes
                    totalSize += size;
                }
            
                return totalSize / 1024; // convert bytes to kilobytes
            })();
            """

    val result = webView.evaluateJavascriptSuspend(sizeJs)
    log(tag = "LocalStorageVerifier", msg = "Current size of local storage: $result kilobytes")
    /**
     * A script result that does not parse as a number throws, so verify records it rather than
     * using a wrong size.
     */
    return result.toDoubleOrNull()
      ?: throw LocalStorageVerifierException("Could not determine the current size of local storage: $result")
  }

  /**
   * Reads only the WebView setting and runs no script.
   */
  private fun requireDomStorageEnabled(webView: WebView) =
    if (webView.settings.domStorageEnabled) {
      log(tag = "LocalStorageVerifier", msg = "Local Storage on host is enabled")
    } else {
      throw LocalStorageVerifierException("Local Storage on host is not enabled")
    }

  private suspend fun requireLocalStorageIsOperational(webView: WebView) {
    // Test if localStorage is working
    val testJs = """
            (function() {
                try {
                    // Test DOM storage
                    const testKey = 'mcdpg_host_test';
                    const testValue = 'test123';
                    localStorage.setItem(testKey, testValue);
                    const result = localStorage.getItem(testKey);

                    // Clear local storage on the set data
                    localStorage.removeItem(testKey);

                    return result === testValue;
                } catch (e) {
                    return e.message;
                }
            })();
            """

    // The script returns true only when the value read back matches the one written, or returns
    // the error message if storage throws.
    val result = webView.evaluateJavascriptSuspend(testJs)
    // String.toBoolean() is true only for "true" (any case), so a mismatch or an error message
    // both end in the exception, which carries that text.
    if (result.toBoolean()) {
      log(tag = "LocalStorageVerifier", msg = "Local Storage is operational")
    } else {
      throw LocalStorageVerifierException("Local Storage is not operational: $result")
    }
  }

  override suspend fun verify(
    monitorSettings: AmaliaGameConfig.MonitorSettings,
    webView: WebView
  ): AmaliaResult<LocalStorageVerifiedResult> =
    try {
      // Filled by each check below in order, so a Failure lists every problem found, not just the
      // first.
      val localStorageVerifierExceptions = mutableListOf<LocalStorageVerifierException>()

      val domStorageEnabled = try {
        requireDomStorageEnabled(webView = webView)
        true
      } catch (exception: LocalStorageVerifierException) {
        localStorageVerifierExceptions.add(exception)
        false
      }

      val localStorageOperational = try {
        requireLocalStorageIsOperational(webView = webView)
        true
      } catch (exception: LocalStorageVerifierException) {
        localStorageVerifierExceptions.add(exception)
        false
      }

      val currentSizeInKilobytes = try {
        checkCurrentSizeInKilobytes(webView = webView)
      } catch (exception: LocalStorageVerifierException) {
        localStorageVerifierExceptions.add(exception)
        // With no size measured, 0.0 keeps the limit check below from adding a second entry for
        // the same failure.
        0.0
      }

      // The 4296.875 KB example goes over 4096 and is reported as "4296.88"; Locale.ROOT keeps a
      // dot as the decimal separator.
      if (currentSizeInKilobytes > MAX_LOCAL_STORAGE_SIZE_KB) {
        localStorageVerifierExceptions.add(
          LocalStorageVerifierException(
            "Local Storage is getting full, over $MAX_LOCAL_STORAGE_SIZE_KB KB: ${
              String.format(
                Locale.ROOT,
                "%.2f",
                currentSizeInKilobytes
              )
            } KB"
          )
        )
      }

      val localStorageVerifiedResult =
        LocalStorageVerifiedResult.Result(
          isEnabled = domStorageEnabled,
          isOperational = localStorageOperational,
          sizeInKb = currentSizeInKilobytes,
          maxRecommendedSizeInKb = MAX_LOCAL_STORAGE_SIZE_KB
        )

      // A failed check is still an AmaliaResult.Success, because the verdict itself was produced.
      if (localStorageVerifierExceptions.isEmpty()) {
        AmaliaResult.Success(LocalStorageVerifiedResult.Success(localStorageVerifiedResult))
      } else {
        AmaliaResult.Success(
          LocalStorageVerifiedResult.Failure(
            result = localStorageVerifiedResult,
            exceptions = localStorageVerifierExceptions
          )
        )
      }
    } catch (exception: Exception) {
      // Only exceptions that the per-check catches do not handle reach here, and they become a
      // failure of the verification itself.
      AmaliaResult.Failure(e = exception)
    }
}
