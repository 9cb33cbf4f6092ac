package net.pellatix.pipoidcsdk.service

/**
 * Thrown when no WebView package is installed, so no login WebView can be built.
 */
class MissingWebViewPackageException(message: String) : Exception(message)
