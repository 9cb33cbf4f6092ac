package com.pellatix.temptationsdk.data.model

import android.app.Application
import android.webkit.URLUtil

import java.net.URL

/**
 * Encapsulates the values that are required for initialising the SDK.
 * The derived values are resolved lazily on first access.
 */
class TemptationInitBundle(
        private val _context: Application?,
        private val _apiBaseUrl: String?,
        private val _appVersion: String? = null,
        private val _apiKey: String? = null,
) {

    /**
     * Nothing is checked at construction; validateAllEssentialParams should run before these are
     * read, or they throw on first access.
     */
    val apiBaseUrl: URL by lazy { URL(_apiBaseUrl) }
    val context: Application by lazy { _context!! }
    val appVersion: String by lazy { retrieveAppVersion() }
    val apiKey: String by lazy { _apiKey!! }

    private fun retrieveAppVersion(): String {
        //  If appVersion is not set by the author, we will attempt to automatically retrieve it
        return _appVersion ?: context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: UNINITIALISED_VALUE
    }

    /**
     * Never returns false; each missing or bad parameter throws IllegalArgumentException instead.
     */
    fun validateAllEssentialParams(): Boolean {
        if (_context == null) throw IllegalArgumentException("Context is missing or null")
        if (_apiBaseUrl == null) throw IllegalArgumentException("Api base url is missing or null")
        // Runs after the null check, so isValidUrl always receives a non-null string.
        if (!URLUtil.isValidUrl(_apiBaseUrl)) throw IllegalArgumentException("Api base url is not valid")
        if (_apiKey == null) throw IllegalArgumentException("Api key is missing or null")
        return true
    }

    companion object {
        const val UNINITIALISED_VALUE = ""
    }
}
